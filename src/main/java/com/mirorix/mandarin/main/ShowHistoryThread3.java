package com.mirorix.mandarin.main;

import unnamed.AccountRoot;
import unnamed.HistoryStorage;

/**
 * #ShowHistoryThread3.java
 * <br/><br/>
 * This class assigns show contact chatting history
 */

final class ShowHistoryThread3 extends Thread {

    private final ChatHistoryScreen owner;
    private final AccountRoot account;
    private final String peer;
    private final int index;

    ShowHistoryThread3(ChatHistoryScreen owner, AccountRoot account, String peer, int index) {
        super();
        this.owner = owner;
        this.account = account;
        this.peer = peer;
        this.index = index;
    }

    @Override
    public final void run() {
        System.out.println("Showed");
        // Loads the stored message of the given index with the peer, and stores the new screen
        // through setRecordScreen. It must be stored before it is read back and shown below.
        ChatHistoryScreen.setRecordScreen(owner, new HistoryScreen(account,
                HistoryStorage.loadHistory(account.getUserId(), peer, index)));
        MidletMain.setCurrentWindow(ChatHistoryScreen.getRecordScreen(owner));
    }
}
