/*
 * Switches the display to the shared account switcher frame held by MidletMain.
 */
package com.mirorix.mandarin.main;

final class ShowAccountSwitcherFromManagerThread
        extends Thread {

    ShowAccountSwitcherFromManagerThread(MainMenuFrame manager) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
    }

}
