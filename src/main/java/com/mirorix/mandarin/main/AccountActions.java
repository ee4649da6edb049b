package com.mirorix.mandarin.main;

import unnamed.StatusHolder;

/**
 * What the login and the contact actions show on an account's frame.
 */
final class AccountActions {

    private AccountActions() {
    }

    /**
     * Shows the connection stage (0 connecting, 1 logging in) in the status line.
     */
    static void setConnectStage(BuddyListFrame account, int stage) {
        account.connectStage = stage;
        account.repaint();
    }

    /**
     * Shows an error in the status line and flashes it.
     */
    static void showError(BuddyListFrame account, String text) {
        account.statusText = text;
        new BlinkStatusThread(new StatusHolder(account)).start();
    }
}
