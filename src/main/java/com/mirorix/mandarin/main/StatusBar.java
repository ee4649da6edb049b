package com.mirorix.mandarin.main;

import unnamed.Session;
import unnamed.TreeNode;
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

    /**
     * Gives the nine settings rows, in order, their icons from the main icon strip ("main0" to
     * "main8"), or takes the icons away.
     */
    static void setIcons(TreeNode first, TreeNode second, TreeNode third, TreeNode fourth, TreeNode fifth,
            TreeNode sixth, TreeNode seventh, TreeNode eighth, TreeNode ninth, boolean withIcons) {
        TreeNode[] rows = {first, second, third, fourth, fifth, sixth, seventh, eighth, ninth};
        for (int i = 0; i < rows.length; i++) {
            rows[i].iconPath = withIcons ? "main" + i : null;
        }
    }
}
