package com.mirorix.mandarin.main;

import unnamed.Session;
import unnamed.Window;

/**
 * Shows a message in the status line of an account's frame.
 */
final class StatusBar {

    private StatusBar() {
    }

    static void showMessage(Window account, String text) {
        account.screen.statusText = text;
        account.screen.repaint();
    }

    /**
     * The same for a Mail.Ru Agent (MRIM) account's window.
     */
    static void showMessage(Session session, String text) {
        session.account.statusText = text;
        session.refreshView();
    }
}
