package com.mirorix.mandarin.main;

import unnamed.Account;

/**
 * Returns from the status message form to the account's frame (an account is its own frame).
 */
final class StatusBackAction extends Thread {

    private final Account account;

    StatusBackAction(StatusEditForm form, Account account) {
        this.account = account;
    }

    public final void run() {
        MidletMain.setCurrentWindow(account);
    }
}
