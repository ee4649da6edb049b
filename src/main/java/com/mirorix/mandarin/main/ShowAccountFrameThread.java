package com.mirorix.mandarin.main;

import unnamed.AccountRoot;
import unnamed.Screen;

/**
 * Row action of the account switcher: shows the account's own frame.
 */
final class ShowAccountFrameThread extends Thread {

    private final AccountRoot account;

    ShowAccountFrameThread(AccountSwitcherFrame frame, AccountRoot account) {
        this.account = account;
    }

    public final void run() {
        MidletMain.setCurrentWindow((Screen) account);
    }
}
