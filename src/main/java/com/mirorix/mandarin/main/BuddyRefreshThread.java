/*
 * Runs MainFrame.refresh, then switches the form's canvas to the frame the form reports.
 */
package com.mirorix.mandarin.main;

final class BuddyRefreshThread extends Thread {

    private final BuddyActionForm owner;

    BuddyRefreshThread(final BuddyActionForm form) {
        owner = form;
    }

    public final void run() {
        MainFrame.refresh();
        BuddyActionForm.getCanvas(owner).setScreen(BuddyActionForm.getFrame(owner));
    }
}
