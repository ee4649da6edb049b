package com.mirorix.mandarin.main;

/**
 * Back command of the network settings frame: leaves without saving and shows the account
 * switcher.
 */
final class BackAction extends Thread {

    BackAction(NetworkSettingsFrame frame) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
    }
}
