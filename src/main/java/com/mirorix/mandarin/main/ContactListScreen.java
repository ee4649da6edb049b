/*
 * Builds the add-buddy form for an ICQ account. It collects the group nodes from the account's
 * buddy list. The UIN, nick and group inputs and the add command are created only when at least
 * one group exists and the account is connected, meaning statusIndex is not -1. Otherwise the form
 * holds a single warning label and the input fields stay null. The back command goes to
 * AddBuddyBackAction and the add command to AddBuddyAction, which both receive this screen and the
 * account.
 */
package com.mirorix.mandarin.main;

import java.util.Vector;
import unnamed.ComboItem;
import unnamed.ContainerListener;
import unnamed.IcqAccountRoot;
import unnamed.Label;
import unnamed.Localization;
import unnamed.ItemListener;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TextField;
import unnamed.TreeNode;

/**
 * #ContactListScreen.java
 * <br/><br/>
 * Form for adding a buddy: UIN, nick and group
 */

public final class ContactListScreen extends Screen {

    /**
     * These fields stay null unless the full form is built, so any code reading them must allow
     * for the warning-only form.
     */
    public TextField uinField = null;
    public TextField nickField = null;
    public ItemListener groupChoice = null;
    // Group list
    public Vector groups = null;

    @SuppressWarnings("unchecked")
    public ContactListScreen(IcqAccountRoot account) {
        super(MidletMain.screen);

        BuddyListFrame buddyFrame = account.buddyFrame;

        // Collecting the group items of the buddy list
        Vector groupItems = new Vector();
        // Every buddy list item is checked, and only those flagged isGroup are kept, in list
        // order. The radio built for index i therefore matches groups.elementAt(i).
        for (int i = 0; i < buddyFrame.buddyList.items.size(); i++) {
            if (((ContactItem) buddyFrame.buddyList.items.elementAt(i)).isGroup) {
                groupItems.addElement(buddyFrame.buddyList.items.elementAt(i));
            }
        }
        groups = groupItems;

        SoftMenu menu = new SoftMenu(0, -1, -1, -1);

        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;

        TreeNode back = new TreeNode(Localization.getString("BACK_ITEM"));
        back.action = new AddBuddyBackAction(this, account);
        menu.setLeftItem(back);
        // The add command uses the same two conditions as the form fields below. It appears only
        // when uinField, nickField and groupChoice exist.
        if (!groups.isEmpty()) {
            if (account.statusIndex != -1) {
                TreeNode add = new TreeNode(Localization.getString("ADD_ITEM"));
                add.action = new AddBuddyAction(this, account);
                menu.setRightItem(add);
            }
        }

        setMenu(menu);
        menu.pack();

        Panel content = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        content.focusable = true;
        content.setSelected(true);

        // Form begin
        // Selecting groups for adding
        if (!groups.isEmpty()) {
            if (account.statusIndex != -1) {
		// UIN field
                Label uinLabel = new Label(0, 0, -1, -1);
                uinLabel.text = Localization.getString("UIN_FIELD") + ":";
		uinField = new TextField(0, 0, -1, -1);
                // The LCDUI NUMERIC constraint limits entry to digits, which matches a numeric
                // UIN.
                uinField.constraints = javax.microedition.lcdui.TextField.NUMERIC;
                uinField.title = Localization.getString("UIN_FIELD");
                uinField.focusable = true;
                uinField.setBordered(true);
		// Nick field
                Label nickLabel = new Label(0, 0, -1, -1);
                nickLabel.text = Localization.getString("NICK_FIELD") + ":";
		nickField = new TextField(0, 0, -1, -1);
                nickField.focusable = true;
                content.add(uinLabel);
                content.add(uinField);
                content.add(nickLabel);
                content.add(nickField);
		// Group field
                Label groupLabel = new Label(0, 0, -1, -1);
                groupLabel.text = Localization.getString("GROUP_RADIO") + ":";
                content.add(groupLabel);
		groupChoice = new ItemListener();
                // Each group becomes one focusable radio whose text is the group node's uin field.
                // Each radio is added both to the choice, for selection, and to the panel, for
                // layout.
                for (int i = 0; i < groups.size(); i++) {
                    ComboItem radio = new ComboItem(0, -1, -1, -1);
                    radio.focusable = true;
                    radio.text = ((ContactItem) groups.elementAt(i)).uin;
                    groupChoice.add(radio);
                    content.add(radio);
                }
                // Index 0 always exists here, because this branch runs only when groups is not
                // empty.
                groupChoice.setSelected(0);
                // Warning message
            } else {
                Label warningLabel = new Label(0, 0, -1, -1);
                warningLabel.text = Localization.getString("WARN_NOT_CONNECTED");
                content.add(warningLabel);
            }
            // Warning message
        } else {
            // With no groups, a connected account gets WARN_NO_GROUPS and a disconnected one gets
            // WARN_NOT_CONNECTED. The add command is absent in both cases.
            Label warningLabel = new Label(0, 0, -1, -1);
            if (account.statusIndex != -1) {
                warningLabel.text = Localization.getString("WARN_NO_GROUPS");
            } else {
                warningLabel.text = Localization.getString("WARN_NOT_CONNECTED");
            }
            content.add(warningLabel);
        }

        // Apply all data to the screen
        setContent(content);
    }
}
