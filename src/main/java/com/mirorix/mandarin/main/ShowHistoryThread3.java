package com.mirorix.mandarin.main;

import unnamed.AccountRoot;
import unnamed.HistoryStorage;

/**
 * #ShowHistoryThread.java
 * <br/><br/>
 * This class assigns show contact chatting history
 */

final class ShowHistoryThread3 extends Thread {

    private final ChatHistoryScreen owner;
    private final AccountRoot contact;
    private final String query;
    private final int offset;

    ShowHistoryThread3(ChatHistoryScreen owner, AccountRoot contact, String query, int offset) {
        super();
        this.owner = owner;
        this.contact = contact;
        this.query = query;
        this.offset = offset;
    }

    @Override
    public final void run() {
        System.out.println("Showed");
        // Loads the contact's history for the query starting at offset, and stores the new screen
        // through setOwner. It must be stored before it is read back and shown below.
        ChatHistoryScreen.setOwner(owner, new HistoryScreen(contact,
                HistoryStorage.loadHistory(contact.getUserId(), query, offset)));
        MidletMain.setCurrentWindow(ChatHistoryScreen.getOwner(owner));
    }
}
