package com.mirorix.mandarin.main;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import unnamed.BuddyEntry;
import unnamed.ChatMessage;
import unnamed.ChatView;
import unnamed.ContactEntry;
import unnamed.SliderWidget;

/**
 * The commands of the message editor of a chat: OK sends the text to the chat's contact and adds
 * it to the chat, Back returns to the chat. An ICQ contact's message goes through
 * MessageSendListener, a Mail.Ru Agent (MRIM) contact's through SliderWidget.sendMessage.
 */
final class EditorCommandListener implements CommandListener {

    private final ChatView chatView;
    private final TextBox messageBox;
    private final Displayable previousScreen;
    /** The ICQ sender, for an ICQ contact's chat; null for an MRIM chat. */
    private final CommandListener icqListener;

    EditorCommandListener(ScreenShowRunner runner, ChatView chatView, Displayable previousScreen) {
        this.chatView = chatView;
        this.messageBox = ScreenShowRunner.getEditor(runner).getTextBox();
        this.previousScreen = previousScreen;
        if (chatView.contact instanceof ContactItem) {
            icqListener = new MessageSendListener(runner, new BuddyEntry((ContactItem) chatView.contact, chatView), messageBox, previousScreen);
        } else {
            icqListener = null;
        }
    }

    public final void commandAction(Command c, Displayable d) {
        if (icqListener != null) {
            icqListener.commandAction(c, d);
            return;
        }
        if (c.getCommandType() == Command.OK) {
            ContactEntry contact = (ContactEntry) chatView.contact;
            try {
                SliderWidget.sendMessage(contact.session, contact.name, messageBox.getString(), 0L, "");
                String userId = contact.session.account.getUserId();
                ChatMessage message = new ChatMessage();
                message.id = userId;
                message.name = userId;
                // The sent message is shown without a time
                message.time = new String();
                message.kind = 6;
                message.kindParam = 1;
                message.text = messageBox.getString();
                chatView.addMessage(userId, message);
            } catch (IOException e) {
                Log.printError("Can't send message", true);
            }
        }
        if (c.getCommandType() == Command.OK || c.getCommandType() == Command.BACK) {
            // Returning to the chat
            Display.getDisplay(MidletMain.midletMain).setCurrent(previousScreen);
            ((Canvas) previousScreen).setFullScreenMode(true);
            MidletMain.isWriting = false;
        }
    }
}
