package com.mirorix.mandarin.main;

final class PreviousItemThread
        extends Thread {

    PreviousItemThread(HistoryScreen screen) {
    }

    public final void run() {
        // Stops at index 0. Otherwise it steps back and then runs openItem's action.
        if (MidletMain.historyFrame.historyList.selectedIndex > 0) {
            MidletMain.historyFrame.historyList.selectedIndex--;
            MidletMain.historyFrame.openItem.action.run();
        }
    }

}
