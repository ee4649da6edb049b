package com.mirorix.mandarin.main;

import java.util.Vector;

import unnamed.ChatView;

/**
 * The chats of the first ICQ account (MidletMain.chatFrame). buddy and elements follow the
 * chat shown.
 */
public final class ChatFrame extends MessageListFrame {

    /** The contact of the chat shown. */
    public ContactItem buddy = null;
    /** The messages (ChatItem) of the chat shown. */
    public Vector elements = new Vector();

    public ChatFrame() {
        super(MidletMain.mainFrame);
        buildMenu(new ShowMainScreenThread(this));
    }

    public void refreshItems() {
        super.refreshItems();
        if (currentIndex >= 0) {
            ChatView chatView = (ChatView) chats.elementAt(currentIndex);
            if (chatView.contact instanceof ContactItem) {
                buddy = (ContactItem) chatView.contact;
            }
            elements = chatView.messages;
        }
    }
}
