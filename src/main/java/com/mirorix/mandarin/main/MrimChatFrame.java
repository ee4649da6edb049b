package com.mirorix.mandarin.main;

import unnamed.ContactEntry;
import unnamed.GenericAccountRoot;

/**
 * The chats of a Mail.Ru Agent (MRIM) account, one tab per contact (ContactEntry).
 */
public final class MrimChatFrame extends MessageListFrame {

    public MrimChatFrame(MrimAccountFrame owner) {
        super(owner);
        buildMenu(new ShowWindowThread4(null, owner));
    }

    /**
     * Adds an incoming message to the contact's chat. The contact may be one that is not in the
     * list (null), then the address stands for it.
     */
    public void addMessage(ContactEntry contact, String from, String text) {
        if (contact == null) {
            contact = new ContactEntry();
            contact.name = from;
            contact.session = ((GenericAccountRoot) owner).session;
        }
        addChatMessage(contact, from, text);
    }
}
