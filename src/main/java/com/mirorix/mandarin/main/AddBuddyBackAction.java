package com.mirorix.mandarin.main;

import unnamed.IcqAccountRoot;

/**
 * Leaves the add-buddy form for the account's contact list.
 */
final class AddBuddyBackAction extends Thread {

    private final IcqAccountRoot account;

    AddBuddyBackAction(ContactListScreen form, IcqAccountRoot account) {
        this.account = account;
    }

    public final void run() {
        MidletMain.setCurrentWindow(account.buddyFrame);
    }
}
