package com.mirorix.mandarin.main;

import unnamed.AccountRoot;
import unnamed.ItemList;
import unnamed.Screen;
import unnamed.TreeNode;

/**
 * The accounts: one row per account of MidletMain.accounts. The ICQ account's row opens the
 * account form, where its UIN, password and nick are entered (a new account while the UIN is
 * empty).
 */
public final class AccountsFrame extends Screen {

    public ItemList accountList = null;

    public AccountsFrame() {
        super(MidletMain.screen);
        menuEffect = MidletMain.menuEffect;
        setMenu(menuItem("BACK_ITEM", new ShowAccountSwitcherThread4(MidletMain.accountSwitcherFrame)), null);
        accountList = new ItemList(0, 0, -1, -menu.height);
        accountList.setBordered(true);
        for (int i = 0; i < MidletMain.accounts.size(); i++) {
            AccountRoot account = (AccountRoot) MidletMain.accounts.elementAt(i);
            TreeNode row = new TreeNode(AccountSwitcherFrame.getTitle(account));
            if (account == MidletMain.account) {
                row.action = new AccountEditThread(this);
            }
            if (account instanceof MrimAccountFrame) {
                row.action = new MrimMenuAction((MrimAccountFrame) account, MrimMenuAction.ACCOUNT, 0);
            }
            accountList.addItem(row);
        }
        setContent(accountList);
    }
}
