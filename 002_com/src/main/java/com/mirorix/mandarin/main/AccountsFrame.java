package com.mirorix.mandarin.main;

import unnamed.AccountRoot;
import unnamed.ItemList;
import unnamed.Localization;
import unnamed.Screen;
import unnamed.SoftMenu;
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
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;
        TreeNode back = new TreeNode(Localization.getString("BACK_ITEM"));
        back.action = new ShowAccountSwitcherThread4(MidletMain.accountSwitcherFrame);
        menu.setLeftItem(back);
        setMenu(menu);
        menu.pack();
        accountList = new ItemList(0, 0, -1, -menu.height);
        accountList.setBordered(true);
        for (int i = 0; i < MidletMain.accounts.size(); i++) {
            AccountRoot account = (AccountRoot) MidletMain.accounts.elementAt(i);
            String title = account.getUserId();
            if (title == null || title.length() == 0) {
                title = Localization.getString("NEW_ACCOUNT_ITEM");
            }
            TreeNode row = new TreeNode(title);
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
