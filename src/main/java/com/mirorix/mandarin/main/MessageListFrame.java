package com.mirorix.mandarin.main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;

import unnamed.Account;
import unnamed.ChatMessage;
import unnamed.ChatView;
import unnamed.HotKey;
import unnamed.KeyMapper;
import unnamed.Localization;
import unnamed.TextEditor;
import unnamed.Theme;
import unnamed.TreeNode;

/**
 * The chats of an account, one tab (ChatView) per contact, with the contact's name on top. The
 * runners of the package (SelectNextRunner, ClearItemsRunner, ScreenShowRunner...) act on it.
 */
public class MessageListFrame extends ListScreen {

    /** The contact-list frame (the account) the chats belong to. */
    public Account owner = null;
    /** The chat tabs (ChatView). */
    public Vector chats = new Vector();
    public int currentIndex = -1;
    /** Copied text; put into the editor when buffering is set. */
    public String buffer = new String();
    public boolean buffering = false;
    public boolean blocked = false;
    /** The canvas the frame is drawn on (the runners repaint it under this name). */
    public KeyMapper screen = null;
    /** The native editor messages are written in. */
    public TextEditor editor = null;
    private int lineHeight = 0;

    public MessageListFrame(Account owner) {
        super(MidletMain.screen);
        screen = canvas;
        this.owner = owner;
        owner.chatFrame = this;
    }

    /**
     * Builds the menu, the back item runs the given action.
     */
    protected final void buildMenu(Thread backAction) {
        TreeNode menuItem = new TreeNode(Localization.getString("MENU_ITEM"));
        Thread write = new ChatMenuAction(this, ChatMenuAction.WRITE);
        addItem(menuItem, "WRITE_ITEM", write);
        addItem(menuItem, "NEXT_CHAT_ITEM", new SelectNextRunner(this));
        addItem(menuItem, "PREV_CHAT_ITEM", new SelectPreviousRunner(this));
        addItem(menuItem, "COPY_ITEM", new ChatMenuAction(this, ChatMenuAction.COPY));
        addItem(menuItem, "CLEAR_CHAT_ITEM", new ClearItemsRunner(this));
        addItem(menuItem, "CLOSE_CHAT_ITEM", new ChatMenuAction(this, ChatMenuAction.CLOSE));
        setMenu(menuItem("BACK_ITEM", backAction), menuItem);
        lineHeight = Theme.smallFont.getHeight() + 2;
        // Keys: 4/6 and LEFT/RIGHT change the chat, FIRE writes, while no soft menu is open
        addHotKey(new HotKey('4', new RunIfIdleRunner(this, menu, new CursorUpThread(this))));
        addHotKey(new HotKey('6', new RunIfIdleRunner(this, menu, new CursorDownThread(this))));
        addHotKey(new HotKey(Canvas.FIRE, new RunIfIdleRunner(this, menu, write)));
        addHotKey(new HotKey(Canvas.RIGHT, new NextIfIdleRunner(this, menu)));
        addHotKey(new HotKey(Canvas.LEFT, new RunIfIdleRunner(this, menu, new SelectPreviousRunner(this))));
    }

    private void addItem(TreeNode parent, String key, Thread action) {
        parent.addChild(menuItem(key, action));
    }

    /**
     * Shows the chat at currentIndex.
     */
    public void refreshItems() {
        if (currentIndex >= chats.size()) {
            currentIndex = chats.size() - 1;
        }
        selectedIndex = currentIndex;
        if (currentIndex < 0) {
            content = null;
            return;
        }
        ChatView chatView = (ChatView) chats.elementAt(currentIndex);
        setContent(chatView);
        owner.markUnread(chatView.contact.getKey(), false);
        owner.update();
    }

    /**
     * Shows the chat at selectedIndex, taken round the ends of the list.
     */
    public void update() {
        if (chats.isEmpty()) {
            return;
        }
        if (selectedIndex < 0) {
            selectedIndex = chats.size() - 1;
        } else if (selectedIndex >= chats.size()) {
            selectedIndex = 0;
        }
        currentIndex = selectedIndex;
        refreshItems();
    }

    /**
     * Returns the chat with the contact, made when there is none yet.
     */
    public ChatView getChat(PendingChange contact) {
        for (int i = 0; i < chats.size(); i++) {
            ChatView chatView = (ChatView) chats.elementAt(i);
            if (chatView.contact.getKey().equals(contact.getKey())) {
                return chatView;
            }
        }
        ChatView chatView = new ChatView(0, lineHeight, -1, -menu.height);
        chatView.contact = contact;
        chatView.setBordered(true);
        chats.addElement(chatView);
        return chatView;
    }

    /**
     * Shows the chat with the contact.
     */
    public void openChat(PendingChange contact) {
        currentIndex = chats.indexOf(getChat(contact));
        refreshItems();
        MidletMain.setCurrentWindow(this);
    }

    /**
     * Adds an incoming message to the contact's chat. The contact may be one that is not in the
     * roster (null), then the UIN stands for it.
     */
    public void addIncoming(ContactItem contact, String uin, String text) {
        if (contact == null) {
            contact = new ContactItem();
            contact.uin = uin;
            contact.itemName = uin;
            contact.kind = 2;
        }
        addChatMessage(contact, uin, text);
    }

    /**
     * Adds a message from the address to the contact's chat, marks the chat unread when it is not
     * the one shown, and sounds the alarm.
     */
    protected final void addChatMessage(PendingChange contact, String from, String text) {
        ChatView chatView = getChat(contact);
        ChatMessage message = new ChatMessage();
        message.id = from;
        message.name = contact.getTitle();
        // An incoming message is shown with no time
        message.time = new String();
        message.kind = 6;
        message.kindParam = 0;
        message.text = text;
        chatView.addMessage(owner.getUserId(), message);
        if (currentIndex < 0) {
            currentIndex = chats.indexOf(chatView);
            refreshItems();
        }
        if (canvas.currentScreen != this || chats.indexOf(chatView) != currentIndex) {
            owner.markUnread(contact.getKey(), true);
        }
        new SortUnreadRunner(this).run();
        owner.update();
        alarm();
        canvas.repaint();
    }

    /**
     * Vibrates and plays a tone as the alarm settings ask.
     */
    protected final void alarm() {
        if (MidletMain.vibrateDelay > 0) {
            Display.getDisplay(MidletMain.midletMain).vibrate(MidletMain.vibrateDelay);
        }
        if (MidletMain.isSound) {
            try {
                Manager.playTone(76, 200, MidletMain.volumeLevel);
            } catch (Exception e) {
                Log.printError("Can't play the message tone", true);
            }
        }
    }

    /**
     * Closes the chat at currentIndex.
     */
    public void closeCurrent() {
        if (currentIndex >= 0) {
            chats.removeElementAt(currentIndex);
            refreshItems();
        }
    }

    public void paint(Graphics g) {
        super.paint(g);
        // Title line: the contact's status and name, and the chat's place among the chats
        String icon = null;
        String title = new String();
        if (currentIndex >= 0) {
            ChatView chatView = (ChatView) chats.elementAt(currentIndex);
            if (chatView.contact instanceof ContactItem) {
                icon = StatusChooser.getStatusIcon(((ContactItem) chatView.contact).statusIndex);
            }
            title = chatView.contact.getTitle() + " (" + (currentIndex + 1) + "/" + chats.size() + ")";
        }
        paintTitle(g, lineHeight, icon, title);
    }
}
