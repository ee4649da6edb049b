package com.mirorix.mandarin.main;

import unnamed.ChatMessage;
import unnamed.ChatView;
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
     * Shows the chat with the contact.
     */
    public void openChat(ContactEntry contact) {
        currentIndex = messages.indexOf(getChat(contact));
        refreshItems();
        MidletMain.setCurrentWindow(this);
    }

    /**
     * Adds an incoming message to the contact's chat. The contact may be one that is not in the
     * list (null), then the address stands for it.
     */
    public void addMessage(ContactEntry contact, String from, String text) {
        if (contact == null) {
            contact = new ContactEntry();
            contact.name = from;
            contact.session = ((GenericAccountRoot) owner).view;
        }
        ChatView chatView = getChat(contact);
        ChatMessage message = new ChatMessage();
        message.id = from;
        message.name = contact.getTitle();
        // No time: TimeFormatter is called only where the first commit calls it
        message.time = new String();
        message.kind = 6;
        message.kindParam = 0;
        message.text = text;
        chatView.addMessage(owner.getUserId(), message);
        if (currentIndex < 0) {
            currentIndex = messages.indexOf(chatView);
            refreshItems();
        }
        if (canvas.container != this || messages.indexOf(chatView) != currentIndex) {
            owner.markUnread(contact.getKey(), true);
        }
        new SortUnreadRunner(this).run();
        owner.update();
        alarm();
        canvas.repaint();
    }
}
