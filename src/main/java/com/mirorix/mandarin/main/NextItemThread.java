package com.mirorix.mandarin.main;

final class NextItemThread
        extends Thread {

    NextItemThread(HistoryScreen screen) {
    }

    public final void run() {
        // Advances only while below size - 1, so the index never passes the last item. It then
        // runs openItem's action.
        if (MidletMain.historyFrame.historyList.selectedIndex < MidletMain.historyFrame.historyList.items.size() - 1) {
            MidletMain.historyFrame.historyList.selectedIndex++;
            MidletMain.historyFrame.openItem.action.run();
        }
    }

}
