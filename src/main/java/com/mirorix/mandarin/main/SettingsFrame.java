package com.mirorix.mandarin.main;

import unnamed.ItemList;
import unnamed.TreeNode;

/**
 * The settings menu: one row per settings screen (appearance, network, alarm, time zone,
 * effects, fonts, hotkeys, transfers, accounts); choosing a row opens that screen. Back returns
 * to the account switcher.
 */
public final class SettingsFrame extends SettingsPanel {

    public ItemList settingsList = null;

    public SettingsFrame() {
        super(MidletMain.screen);
        menuEffect = MidletMain.menuEffect;
        setMenu(menuItem("BACK_ITEM", new ReturnToAccountSwitcherFromPanelThread(this)), null);
        settingsList = new ItemList(0, 0, -1, -menu.height);
        settingsList.setBordered(true);
        String[] rowNames = {"APPEARANCE_ITEM", "NETWORK_ITEM", "ALARM_ITEM", "TIMEZONE_ITEM", "EFFECTS_ITEM",
                "FONTS_ITEM", "HOTKEYS_ITEM", "TRANSFERS_ITEM", "ACCOUNTS_ITEM"};
        for (int i = 0; i < rowNames.length; i++) {
            settingsList.addItem(menuItem(rowNames[i], new SettingsScreenThread(this, i)));
        }
        setContent(settingsList);
    }

    /**
     * The rows of the settings menu in order, for the actions that take them.
     */
    static TreeNode getFirstOption(SettingsFrame frame) {
        return (TreeNode) frame.settingsList.items.elementAt(0);
    }

    static TreeNode getSecondOption(SettingsFrame frame) {
        return (TreeNode) frame.settingsList.items.elementAt(1);
    }

    static TreeNode getThirdOption(SettingsFrame frame) {
        return (TreeNode) frame.settingsList.items.elementAt(2);
    }

    static TreeNode getFourthOption(SettingsFrame frame) {
        return (TreeNode) frame.settingsList.items.elementAt(3);
    }

    static TreeNode getFifthOption(SettingsFrame frame) {
        return (TreeNode) frame.settingsList.items.elementAt(4);
    }

    static TreeNode getSixthOption(SettingsFrame frame) {
        return (TreeNode) frame.settingsList.items.elementAt(5);
    }

    static TreeNode getSeventhOption(SettingsFrame frame) {
        return (TreeNode) frame.settingsList.items.elementAt(6);
    }

    static TreeNode getEighthOption(SettingsFrame frame) {
        return (TreeNode) frame.settingsList.items.elementAt(7);
    }

    static TreeNode getNinthOption(SettingsFrame frame) {
        return (TreeNode) frame.settingsList.items.elementAt(8);
    }
}
