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
            TreeNode row = new TreeNode(getTitle(account));
            row.action = new ShowAccountFrameThread(this, account);
            accountList.addItem(row);
        }
        canvas.repaint();
    }

    /**
     * Returns the account's user id, or the new-account text while it has none.
     */
    static String getTitle(AccountRoot account) {
        String title = account.getUserId();
        return title == null || title.length() == 0 ? Localization.getString("NEW_ACCOUNT_ITEM") : title;
    }
}
