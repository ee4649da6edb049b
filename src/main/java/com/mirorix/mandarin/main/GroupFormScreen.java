/*
 * Builds the add-group form for an account: a group name field and an Add item that runs
 * AddGroupThread, or only a warning when the account is offline.
 */
package com.mirorix.mandarin.main;

import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.TextField;
import unnamed.Window;

/**
 * The form that adds a group to an account's roster: the group name.
 */
public final class GroupFormScreen extends Screen {

    public TextField groupNameField = null;

    public GroupFormScreen(Window account) {
        super(MidletMain.screen);
        menuEffect = MidletMain.menuEffect;
        setMenu(menuItem("BACK_ITEM", new WindowShowThread(this, account)),
                account.statusIndex != -1 ? menuItem("ADD_ITEM", new AddGroupThread(this, account)) : null);
        Panel panel = newPanel();
        // A status index of -1 shows the not-connected warning instead; the Add item is then left
        // out and groupNameField stays null.
        if (account.statusIndex != -1) {
            groupNameField = addField(panel, "GROUP_NAME_FIELD", new String());
            groupNameField.setBordered(true);
        } else {
            addText(panel, Localization.getString("WARN_NOT_CONNECTED"));
        }
        setContent(panel);
    }
}
