/*
 * Runs on its own thread to make MidletMain.accountSwitcherFrame the current window.
 */
package com.mirorix.mandarin.main;

final class ReturnToAccountSwitcherFromListThread extends Thread {
    ReturnToAccountSwitcherFromListThread(SaveAction action) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
    }
}
