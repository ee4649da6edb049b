package com.mirorix.mandarin.main;

/**
 * Back command of the back menu frame: shows the account switcher.
 */
final class BackHandler extends Thread {

    BackHandler(BackMenuFrame frame) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
    }
}
