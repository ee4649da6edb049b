/*
 * Builds an MRIM account's frame: it adds itself to the global account list, creates its chat
 * frame and assembles two menus. The general menu holds a status submenu (offline first, then each
 * Session.STATUS_INDEXES entry) plus chats, add contact, account and main menu. The contact menu
 * holds chat, rename and history. Rows made by addStatus and addAction run a MrimMenuAction bound
 * to this frame. The contact tree sits under a one-line status area; update() rebuilds and
 * repaints it, and markUnread() keeps the unread keys in the contact list.
 */
package com.mirorix.mandarin.main;

import javax.microedition.lcdui.Graphics;

import unnamed.GenericAccountRoot;
import unnamed.Localization;
import unnamed.Session;
import unnamed.Theme;
import unnamed.TreeNode;
import unnamed.TreeView;

/**
 * The Mail.Ru Agent (MRIM) account and its contact-list frame: the contact list as a tree of
 * groups and contacts under a status line, and the account's menu.
 */
public final class MrimAccountFrame extends GenericAccountRoot {

    /**
     * Height of the status line painted above the tree; stays 0 until the constructor sets it from
     * the small font.
     */
    private int lineHeight = 0;

    public MrimAccountFrame() {
        super(MidletMain.screen);
        MidletMain.accounts.addElement(this);
        // The new chat frame gets this account as its owner; no local reference is kept here.
        new MrimChatFrame(this);
        TreeNode menuItem = new TreeNode(Localization.getString("MENU_ITEM"));
        TreeNode statusItem = new TreeNode(Localization.getString("STATUS_ITEM"));
        // Index -1 is the offline row, placed first; its icon key is "status0" and its action
        // disconnects.
        addStatus(statusItem, -1);
        for (int i = 0; i < Session.STATUS_INDEXES.length; i++) {
            addStatus(statusItem, Session.STATUS_INDEXES[i]);
        }
        menuItem.addChild(statusItem);
        addAction(menuItem, "CHATS_ITEM", MrimMenuAction.CHATS);
        addAction(menuItem, "ADD_CONTACT_ITEM", MrimMenuAction.ADD_CONTACT);
        addAction(menuItem, "ACCOUNT_ITEM", MrimMenuAction.ACCOUNT);
        addAction(menuItem, "MAIN_MENU", MrimMenuAction.MAIN_MENU);
        TreeNode contactItem = new TreeNode(Localization.getString("CONTACT_ITEM"));
        addAction(contactItem, "CHAT_ITEM", MrimMenuAction.CHAT);
        addAction(contactItem, "RENAME_ITEM", MrimMenuAction.RENAME);
        addAction(contactItem, "HISTORY_ITEM", MrimMenuAction.HISTORY);
        setMenu(menuItem, contactItem);
        // Example: a small font 14 pixels high gives a 16-pixel status line, and the tree is then
        // moved down by 16.
        lineHeight = Theme.smallFont.getHeight() + 2;
        TreeView tree = new TreeView(0, 0, -1, -menu.height);
        tree.setY(lineHeight);
        // Activating a tree row runs CHAT, which ignores groups and an empty selection.
        tree.setActionThread(new MrimMenuAction(this, MrimMenuAction.CHAT, 0));
        // The session's contact list is given this tree, so rebuilding the list in update()
        // changes what the frame shows.
        session.contactList.tree = tree;
        setContent(tree);
    }

    /**
     * The row's name and icon both come from StatusChooser for the same index, so the two stay in
     * step.
     */
    private void addStatus(TreeNode parent, int statusIndex) {
        TreeNode item = menuItem(StatusChooser.getStatusName(statusIndex), new MrimMenuAction(this, MrimMenuAction.STATUS, statusIndex));
        item.iconPath = StatusChooser.getStatusIcon(statusIndex);
        parent.addChild(item);
    }

    /**
     * Param 0 is passed because only STATUS and LOGIN read it.
     */
    private void addAction(TreeNode parent, String key, int action) {
        parent.addChild(menuItem(key, new MrimMenuAction(this, action, 0)));
    }

    public void paint(Graphics g) {
        super.paint(g);
        // Status line: own status icon, address and the last status text
        String line = getUserId();
        // Status text is added only when non-empty, so an empty text leaves just the address.
        if (statusText != null && statusText.length() > 0) {
            line = line + " " + statusText;
        }
        // The icon follows the frame's own statusIndex, so an offline account (-1) shows
        // "status0".
        paintTitle(g, lineHeight, StatusChooser.getStatusIcon(statusIndex), line);
    }

    public void update() {
        // Rebuilt before the repaint so the paint sees the new rows.
        session.contactList.rebuild();
        canvas.repaint();
    }

    /**
     * The list keeps the server's order, each contact right after its group (ItemInserter puts
     * added contacts there too).
     */
    public void sort() {
    }

    public void markUnread(String key, boolean isUnread) {
        if (isUnread) {
            // The key is stored as both key and value, so the table serves as a set of unread
            // keys.
            session.contactList.unread.put(key, key);
        } else {
            session.contactList.unread.remove(key);
        }
    }
}
