package com.mirorix.mandarin.main;

import unnamed.Displayable;

final class AssignStateThread
        extends Thread {

    private final Displayable window;

    private final HistoryScreen owner;

    AssignStateThread(HistoryScreen owner, Displayable window) {
        this.owner = owner;
        this.window = window;
    }

    public final void run() {
        // Copies the owner's title onto the form of the given window.
        window.getForm().buffer = HistoryScreen.getTitle(owner);
        window.getForm().buffering = true;
    }

}
