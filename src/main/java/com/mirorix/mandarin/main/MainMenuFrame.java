package com.mirorix.mandarin.main;

import unnamed.ItemList;
import unnamed.Localization;
import unnamed.Screen;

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

        menuEffect = MidletMain.menuEffect;
        setMenu(menuItem("BACK_ITEM", new ShowAccountSwitcherFromManagerThread(this)), null);

        actionList = new ItemList(0, 0, -1, -menu.height);
        actionList.setBordered(true);
        for (int i = 0; i < keyNames.length; i++) {
            actionList.addItem(menuItem(keyNames[i], new ShowAccountWindowThread(this, i)));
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
