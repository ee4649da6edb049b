package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TextComponent;
import unnamed.TextField;
import unnamed.TreeNode;
import unnamed.Window;

/**
 * The form that adds a group to an account's roster: the group name.
 */
public final class GroupFormScreen extends Screen {

    public TextField groupNameField = null;

    public GroupFormScreen(Window account) {
        super(MidletMain.screen);
        menuEffect = MidletMain.menuEffect;
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menu.popupWidth = 80;
        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new WindowShowThread(this, account);
        menu.setLeftItem(backItem);
        if (account.statusIndex != -1) {
            TreeNode addItem = new TreeNode(Localization.getString("ADD_ITEM"));
            addItem.action = new AddGroupThread(this, account);
            menu.setRightItem(addItem);
        }
        setMenu(menu);
        menu.pack();
        Panel panel = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        panel.visible = true;
        panel.setSelected(true);
        if (account.statusIndex != -1) {
            TextComponent nameText = new TextComponent(0, 0, -1, -1);
            nameText.text = Localization.getString("GROUP_NAME_FIELD") + ":";
            groupNameField = new TextField(0, 0, -1, -1);
            groupNameField.title = Localization.getString("GROUP_NAME_FIELD");
            groupNameField.dirty = true;
            groupNameField.setBordered(true);
            panel.add(nameText);
            panel.add(groupNameField);
        } else {
            TextComponent warnText = new TextComponent(0, 0, -1, -1);
            warnText.text = Localization.getString("WARN_NOT_CONNECTED");
            panel.add(warnText);
        }
        setContent(panel);
    }
}
