/*
 * Builds the screen for adding a buddy. It loads the group list once, and when that list is
 * non-empty and a status is set, it shows UIN and nick fields and one selectable combo item per
 * group under an Add menu item. Otherwise it shows a single warning and offers only Back. The
 * public fields are read by the Add action, which receives this form.
 */
package com.mirorix.mandarin.main;

import java.util.Vector;

import unnamed.ComboItem;
import unnamed.ContainerListener;
import unnamed.ItemListener;
import unnamed.Localization;
import unnamed.SoftMenu;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.TextComponent;
import unnamed.TextField;
import unnamed.TreeNode;

public final class AddBuddyForm extends Screen {

    public TextField uinField = null;
    public TextField nickField = null;
    public ItemListener groupChoice = null;
    public Vector groups = null;

    public AddBuddyForm() {
        super(MidletMain.screen);
        // Loading groups
        groups = MainFrame.getGroups();
        // Creating main menu
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menu.popupWidth = 80;
        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new ShowMainFrameThread2(this);
        menu.setLeftItem(backItem);
        // Add is offered only when at least one group exists and statusId is not -1. This keeps
        // AddBuddyThread from running on a form whose fields were never created.
        if (!groups.isEmpty() && MidletMain.statusId != -1) {
            TreeNode addItem = new TreeNode(Localization.getString("ADD_ITEM"));
            addItem.action = new AddBuddyThread(this);
            menu.setRightItem(addItem);
        }
        setMenu(menu);
        menu.pack();
        // Creating panel
        Panel panel = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        panel.focusable = true;
        panel.setSelected(true);
        // This is the same test as for the menu. uinField, nickField and groupChoice are therefore
        // non-null exactly when the Add item exists, and they stay null otherwise.
        if (!groups.isEmpty() && MidletMain.statusId != -1) {
            TextComponent uinText = new TextComponent(0, 0, -1, -1);
            uinText.text = Localization.getString("UIN_FIELD") + ":";
            uinField = new TextField(0, 0, -1, -1);
            uinField.constraints = javax.microedition.lcdui.TextField.NUMERIC;
            uinField.title = Localization.getString("UIN_FIELD");
            uinField.focusable = true;
            uinField.setBordered(true);
            TextComponent nickText = new TextComponent(0, 0, -1, -1);
            nickText.text = Localization.getString("NICK_FIELD") + ":";
            nickField = new TextField(0, 0, -1, -1);
            nickField.focusable = true;
            TextComponent groupText = new TextComponent(0, 0, -1, -1);
            groupText.text = Localization.getString("GROUP_RADIO") + ":";

            panel.add(uinText);
            panel.add(uinField);
            panel.add(nickText);
            panel.add(nickField);
            panel.add(groupText);
            groupChoice = new ItemListener();
            ComboItem item;
            ContactItem group;
            // Combo item i is built from groups element i, so the selected index of groupChoice is
            // also the index of the chosen group. The group's uin field is used as the item's
            // label.
            for (int i = 0; i < groups.size(); i++) {
                item = new ComboItem(0, -1, -1, -1);
                item.setFocusable(true);
                group = (ContactItem) groups.elementAt(i);
                item.setText(group.uin);
                groupChoice.add(item);
                panel.add(item);
            }
            // Setting first group to be selected
            groupChoice.setSelected(0);
        } else {
            TextComponent warnText = new TextComponent(0, 0, -1, -1);
            // If groups exist but statusId is -1, the not-connected warning is shown. If the user
            // is online with zero groups, the no-groups warning is shown.
            if (MidletMain.statusId != -1) {
                warnText.text = Localization.getString("WARN_NO_GROUPS");
            } else {
                warnText.text = Localization.getString("WARN_NOT_CONNECTED");

            }
            panel.add(warnText);
        }
        setContent(panel);
    }

}
