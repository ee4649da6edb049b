package com.mirorix.mandarin.main;

/**
 * Row action of the accounts frame: shows a new account form for the ICQ account.
 */
final class AccountEditThread extends Thread {

    AccountEditThread(AccountsFrame frame) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(new AccountForm());
    }
}
