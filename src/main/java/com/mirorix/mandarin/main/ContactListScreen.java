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
     * These three stay null unless the account is connected and has at least one group.
     */
    public TextField uinField = null;
    public TextField nickField = null;
    public ItemListener groupChoice = null;
    // Group list
    public Vector groups = null;

    @SuppressWarnings("unchecked")
    public ContactListScreen(IcqAccountRoot cc) {
        super(MidletMain.screen);

        BuddyListFrame login = cc.buddyFrame;

        // Collecting the group items of the buddy list
        Vector g = new Vector();
        // Only group entries are kept, in buddy list order. Every entry must be a ContactItem or
        // the cast fails.
        for (int b = 0; b < login.buddyList.items.size(); b++) {
            if (((ContactItem) login.buddyList.items.elementAt(b)).isGroup) {
                g.addElement(login.buddyList.items.elementAt(b));
            }
        }
        groups = g;

        SoftMenu menu = new SoftMenu(0, -1, -1, -1);

        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;

        TreeNode back = new TreeNode(Localization.getString("BACK_ITEM"));
        back.action = new AddBuddyBackAction(this, cc);
        menu.setLeftItem(back);
        // Add is offered under the same condition as the form below: groups exist and statusIndex
        // is not -1.
        if (!groups.isEmpty()) {
            if (cc.statusIndex != -1) {
                TreeNode add = new TreeNode(Localization.getString("ADD_ITEM"));
                add.action = new AddBuddyAction(this, cc);
                menu.setRightItem(add);
            }
        }

        setMenu(menu);
        menu.pack();

        // menu.height is read after pack(), so the pane is sized for the packed menu.
        Panel content = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        content.visible = true;
        content.setSelected(true);

        // Form begin
        // Selecting groups for adding
        if (!groups.isEmpty()) {
            if (cc.statusIndex != -1) {
		// UIN field
                Label uinLabel = new Label(0, 0, -1, -1);
                String uinLabelText = Localization.getString("UIN_FIELD") + ":";
                uinLabel.text = uinLabelText;
		uinField = new TextField(0, 0, -1, -1);
                uinField.constraints = 2;
                uinField.title = Localization.getString("UIN_FIELD");
                uinField.dirty = true;
                // The UIN field takes the initial focus.
                uinField.setBordered(true);
		// Nick field
                Label nickLabel = new Label(0, 0, -1, -1);
                String nickLabelText = Localization.getString("NICK_FIELD") + ":";
                nickLabel.text = nickLabelText;
		nickField = new TextField(0, 0, -1, -1);
                nickField.dirty = true;
                content.add(uinLabel);
                content.add(uinField);
                content.add(nickLabel);
                content.add(nickField);
		// Group field
                Label groupLabel = new Label(0, 0, -1, -1);
                String groupLabelText = Localization.getString("GROUP_RADIO") + ":";
                groupLabel.text = groupLabelText;
                content.add(groupLabel);
		groupChoice = new ItemListener();
                for (int icg = 0; icg < groups.size(); icg++) {
                    ComboItem radio = new ComboItem(0, -1, -1, -1);
                    radio.enabled = true;
                    // A group's uin field serves as its caption.
                    radio.text = ((ContactItem) groups.elementAt(icg)).uin;
                    groupChoice.add(radio);
                    content.add(radio);
                }
                groupChoice.setSelected(0);
                // Warning message
            } else {
                Label warningLabel = new Label(0, 0, -1, -1);
                String warningLabelText = Localization.getString("WARN_NOT_CONNECTED");
                warningLabel.text = warningLabelText;
                content.add(warningLabel);
            }
            // Warning message
        } else {
            Label warningLabel = new Label(0, 0, -1, -1);
            if (cc.statusIndex != -1) {
                String warningLabelText = Localization.getString("WARN_NO_GROUPS");
                warningLabel.text = warningLabelText;
            } else {
                String warningLabelText = Localization.getString("WARN_NOT_CONNECTED");
                warningLabel.text = warningLabelText;
            }
            content.add(warningLabel);
        }

        // Apply all data to the screen
        setContent(content);
    }
}
