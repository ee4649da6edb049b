package com.mirorix.mandarin.main;

import unnamed.AccountRoot;
import unnamed.ItemList;
import unnamed.Localization;
import unnamed.MainScreen;
import unnamed.TreeNode;

/**
 * The account switcher: the main menu frame with the list of accounts; choosing an account shows
 * that account's own frame.
 */
public final class AccountSwitcherFrame extends MainScreen {

    public ItemList accountList = null;

    public AccountSwitcherFrame() {
        super();
        accountList = new ItemList(0, 0, -1, -menu.height);
        accountList.setBordered(true);
        setContent(accountList);
        refreshList();
    }

    /**
     * Builds the rows again from MidletMain.accounts.
     */
    public final void refreshList() {
        accountList.items.removeAllElements();
        for (int i = 0; i < MidletMain.accounts.size(); i++) {
            AccountRoot account = (AccountRoot) MidletMain.accounts.elementAt(i);
            String title = account.getUserId();
            if (title == null || title.length() == 0) {
                title = Localization.getString("NEW_ACCOUNT_ITEM");
            }
            TreeNode row = new TreeNode(title);
            row.action = new ShowAccountFrameThread(this, account);
            accountList.addItem(row);
        }
        canvas.repaint();
    }
}
