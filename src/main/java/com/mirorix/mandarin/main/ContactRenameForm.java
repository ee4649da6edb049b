package com.mirorix.mandarin.main;

import unnamed.ContactEntry;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Session;

/**
 * The form that renames a Mail.Ru Agent (MRIM) contact: the new name is in nameField, and the
 * update item sends it (ContactUpdateThread).
 */
public final class ContactRenameForm extends AccountSession {

    public ContactRenameForm(Session session, ContactEntry contact) {
        super(MidletMain.screen);
        setMenu(menuItem("BACK_ITEM", new ShowTargetThread(this, session)), session.account.statusIndex != -1
                ? menuItem("UPDATE_ITEM", new ContactUpdateThread(this, contact, session)) : null);
        Panel panel = newPanel();
        if (session.account.statusIndex != -1) {
            nameField = addField(panel, "ITEM_NAME_FIELD", contact.getTitle());
            nameField.setBordered(true);
        } else {
            addText(panel, Localization.getString("WARN_NOT_CONNECTED"));
        }
        setContent(panel);
    }
}
