/*
 * Switches the current window to MidletMain.accountSwitcherFrame from a new thread.
 */
package com.mirorix.mandarin.main;

final class ReturnToAccountSwitcherThread extends Thread {
    ReturnToAccountSwitcherThread(SaveSettingsScreen screen) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
    }
}
