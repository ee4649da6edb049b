package com.mirorix.mandarin.main;

final class BuddyRefreshThread extends Thread {

    private final BuddyActionForm owner;

    BuddyRefreshThread(final BuddyActionForm owner_) {
        owner = owner_;
    }

    public final void run() {
        MainFrame.refresh();
        BuddyActionForm.parentScreen(owner).setScreen(BuddyActionForm.groupsOwner(owner));
    }
}
