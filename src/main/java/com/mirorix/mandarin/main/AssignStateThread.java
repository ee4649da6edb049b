package com.mirorix.mandarin.main;

import unnamed.Displayable;

final class AssignStateThread
        extends Thread {

    private final Displayable account;

    private final HistoryScreen owner;

    AssignStateThread(HistoryScreen owner, Displayable account) {
        this.owner = owner;
        this.account = account;
    }

    public final void run() {
        // Copies the owner's message text into the copy buffer of the account's chat frame.
        account.getChatFrame().buffer = HistoryScreen.getText(owner);
        account.getChatFrame().buffering = true;
    }

}
