/*
 * A separate thread that switches the current window back to MidletMain.accountSwitcherFrame.
 */
package com.mirorix.mandarin.main;

final class ReturnToAccountSwitcherFromPanelThread extends Thread {
    ReturnToAccountSwitcherFromPanelThread(SettingsPanel panel) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
    }
}
