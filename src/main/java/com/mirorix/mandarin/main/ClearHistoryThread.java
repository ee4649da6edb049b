/*
 * Deletes the stored chat history of one contact and then empties the history list on screen. The
 * record store name joins the hash code of the account's user id and the hash code of the peer
 * string. Only after the store is deleted are the visible items cleared and the canvas repainted.
 */
package com.mirorix.mandarin.main;

import unnamed.AccountRoot;
import unnamed.RecordStoreUtil;

/**
 * #ClearHistoryThread.java
 * <br/><br/>
 * This class assigns clearing RMS history of contact
 */

final class ClearHistoryThread extends Thread {

    private final ChatHistoryScreen owner;
    private final AccountRoot account;
    private final String peer;

    ClearHistoryThread(ChatHistoryScreen owner, AccountRoot account, String peer) {
        super();
        this.owner = owner;
        this.account = account;
        this.peer = peer;
    }

    @Override
    public final void run() {
        RecordStoreUtil.deleteRecordStore("HISTORY_"
                + account.getUserId().hashCode() + "_"
                + peer.hashCode());
        // The on-screen list is cleared after the store is gone, so the view matches storage, and
        // the repaint is needed for the empty list to appear.
        owner.historyList.items.removeAllElements();
        owner.canvas.repaint();
    }
}
