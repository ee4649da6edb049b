package com.mirorix.mandarin.main;

import unnamed.ItemList;
import unnamed.Localization;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TreeNode;

/**
 * #MainMenuFrame.java
 * <br/><br/>
 * This class shows the list of the actions a hotkey can be set for; each row opens HotkeyEditForm
 */

public final class MainMenuFrame extends Screen {

    /**
     * Localization keys of the actions, in the order of their [Hotkeys] index. The first two are
     * the main menu and the contact list, the others the items of the main menu.
     */
    public static String[] keyNames = {
        "MAIN_MENU_ITEM", "CONTACTS_ITEM", "ACCOUNTS_ITEM", "SETTINGS_ITEM", "OPINION_ITEM",
        "INFO_ITEM", "ABOUT_ITEM", "BACK_MENU_ITEM", "HIDE_ITEM", "EXIT_ITEM"
    };

    public ItemList actionList = null;

    public MainMenuFrame() {
        super(MidletMain.screen);

        SoftMenu menu = new SoftMenu(0, -1, -1, -1);

        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;

        TreeNode back = new TreeNode(Localization.getString("BACK_ITEM"));
        back.action = new ShowAccountSwitcherFromManagerThread(this);
        menu.setLeftItem(back);

        setMenu(menu);
        menu.pack();

        actionList = new ItemList(0, 0, -1, -menu.height);
        actionList.setBordered(true);
        for (int i = 0; i < keyNames.length; i++) {
            TreeNode row = new TreeNode(Localization.getString(keyNames[i]));
            row.action = new ShowAccountWindowThread(this, i);
            actionList.addItem(row);
        }

        setContent(actionList);
    }

    /**
     * Returns the action run by the hotkey of the given index, or null when there is none.
     */
    static Thread getAction(int index) {
        switch (index) {
            case 0:
                return new ShowAccountSwitcherFromManagerThread(null);
            case 1:
                return new ReturnMainFrameThread(null);
        }
        return MidletMain.accountSwitcherFrame.getAction(keyNames[index]);
    }
}
