package com.mirorix.mandarin.main;

import java.util.Vector;
import unnamed.ColumnLayout;
import unnamed.IcqAccountRoot;
import unnamed.Label;
import unnamed.Localization;
import unnamed.Pane;
import unnamed.RadioButton;
import unnamed.RadioGroup;
import unnamed.SoftItem;
import unnamed.SoftMenu;
import unnamed.TextField;
import unnamed.Window;

/**
 * #ContactListScreen.java
 * <br/><br/>
 * Form for adding a buddy: UIN, nick and group
 */

public final class ContactListScreen extends Window {

    /**
     * These three stay null unless the account is connected and has at least one group.
     */
    public TextField uinField = null;
    public TextField nickField = null;
    public RadioGroup groupChoice = null;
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
        menu.position = 80;

        SoftItem back = new SoftItem(Localization.getString("BACK_ITEM"));
        back.action = new AddBuddyBackAction(this, cc);
        menu.setLeftItem(back);
        // Add is offered under the same condition as the form below: groups exist and statusIndex
        // is not -1.
        if (!groups.isEmpty()) {
            if (cc.statusIndex != -1) {
                SoftItem add = new SoftItem(Localization.getString("ADD_ITEM"));
                add.action = new AddBuddyAction(this, cc);
                menu.setRightItem(add);
            }
        }

        setSoftMenu(menu);
        menu.pack();

        // menu.height is read after pack(), so the pane is sized for the packed menu.
        Pane content = new Pane(0, 0, -1, -menu.height, new ColumnLayout());
        content.stretch = true;
        content.setAutoScroll(true);

        // Form begin
        // Selecting groups for adding
        if (!groups.isEmpty()) {
            if (cc.statusIndex != -1) {
		// UIN field
                Label uinLabel = new Label(0, 0, -1, -1);
                String uinLabelText = Localization.getString("UIN_FIELD") + ":";
                uinLabel.caption = uinLabelText;
		uinField = new TextField(0, 0, -1, -1);
                uinField.inputType = 2;
                uinField.title = Localization.getString("UIN_FIELD");
                uinField.isFullWidth = true;
                // The UIN field takes the initial focus.
                uinField.setFocused(true);
		// Nick field
                Label nickLabel = new Label(0, 0, -1, -1);
                String nickLabelText = Localization.getString("NICK_FIELD") + ":";
                nickLabel.caption = nickLabelText;
		nickField = new TextField(0, 0, -1, -1);
                nickField.isFullWidth = true;
                content.addItem(uinLabel);
                content.addItem(uinField);
                content.addItem(nickLabel);
                content.addItem(nickField);
		// Group field
                Label groupLabel = new Label(0, 0, -1, -1);
                String groupLabelText = Localization.getString("GROUP_RADIO") + ":";
                groupLabel.caption = groupLabelText;
                content.addItem(groupLabel);
		groupChoice = new RadioGroup();
                for (int icg = 0; icg < (groups.size() - 1); icg++) {
                    RadioButton radio = new RadioButton(0, -1, -1, -1);
                    radio.isFullWidth = true;
                    // A group's uin field serves as its caption.
                    radio.caption = ((ContactItem) groups.elementAt(icg)).uin;
                    groupChoice.addRadio(radio);
                    content.addItem(radio);
                }
                groupChoice.setSelected(0);
                // Warning message
            } else {
                Label warningLabel = new Label(0, 0, -1, -1);
                String warningLabelText = Localization.getString("WARN_NOT_CONNECTED");
                warningLabel.caption = warningLabelText;
                content.addItem(warningLabel);
            }
            // Warning message
        } else {
            Label warningLabel = new Label(0, 0, -1, -1);
            if (cc.statusIndex != -1) {
                String warningLabelText = Localization.getString("WARN_NO_GROUPS");
                warningLabel.caption = warningLabelText;
            } else {
                String warningLabelText = Localization.getString("WARN_NOT_CONNECTED");
                warningLabel.caption = warningLabelText;
            }
            content.addItem(warningLabel);
        }

        // Apply all data to the screen
        setContent(content);
    }
}
