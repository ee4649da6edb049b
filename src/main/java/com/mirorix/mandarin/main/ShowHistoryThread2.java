/*
 * Makes MidletMain's shared history frame the current window.
 */
package com.mirorix.mandarin.main;

final class ShowHistoryThread2
        extends Thread {

    ShowHistoryThread2(HistoryScreen screen) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(MidletMain.historyFrame);
    }

}
