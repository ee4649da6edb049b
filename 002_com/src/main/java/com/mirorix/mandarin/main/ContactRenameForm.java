package com.mirorix.mandarin.main;

import unnamed.ContactEntry;
import unnamed.ContainerListener;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Session;
import unnamed.SoftMenu;
import unnamed.TextComponent;
import unnamed.TextField;
import unnamed.TreeNode;

/**
 * The form that renames a Mail.Ru Agent (MRIM) contact: the new name is in nameField, and the
 * update item sends it (ContactUpdateThread).
 */
public final class ContactRenameForm extends AccountSession {

    public ContactRenameForm(Session session, ContactEntry contact) {
        super(MidletMain.screen);
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menu.popupWidth = 80;
        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new ShowTargetThread(this, session);
        menu.setLeftItem(backItem);
        if (session.account.statusIndex != -1) {
            TreeNode updateItem = new TreeNode(Localization.getString("UPDATE_ITEM"));
            updateItem.action = new ContactUpdateThread(this, contact, session);
            menu.setRightItem(updateItem);
        }
        setMenu(menu);
        menu.pack();
        Panel panel = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        panel.visible = true;
        panel.setSelected(true);
        if (session.account.statusIndex != -1) {
            TextComponent nameLabel = new TextComponent(0, 0, -1, -1);
            nameLabel.text = Localization.getString("ITEM_NAME_FIELD") + ":";
            nameField = new TextField(0, 0, -1, -1);
            nameField.title = Localization.getString("ITEM_NAME_FIELD");
            nameField.text = contact.getTitle();
            nameField.dirty = true;
            nameField.setBordered(true);
            panel.add(nameLabel);
            panel.add(nameField);
        } else {
            TextComponent warning = new TextComponent(0, 0, -1, -1);
            warning.text = Localization.getString("WARN_NOT_CONNECTED");
            panel.add(warning);
        }
        setContent(panel);
    }
}
