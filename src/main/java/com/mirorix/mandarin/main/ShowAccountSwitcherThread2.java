/*
 * Makes MidletMain's shared account switcher frame the current window.
 */
package com.mirorix.mandarin.main;

final class ShowAccountSwitcherThread2
        extends Thread {

    ShowAccountSwitcherThread2(OpinionScreen screen) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
    }

}
