package com.mirorix.mandarin.main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Draw;
import unnamed.GenericAccountRoot;
import unnamed.ImageCache;
import unnamed.Localization;
import unnamed.Session;
import unnamed.SoftMenu;
import unnamed.Theme;
import unnamed.TreeNode;
import unnamed.TreeView;

/**
 * The Mail.Ru Agent (MRIM) account and its contact-list frame: the contact list as a tree of
 * groups and contacts under a status line, and the account's menu.
 */
public final class MrimAccountFrame extends GenericAccountRoot {

    private int lineHeight = 0;

    public MrimAccountFrame() {
        super(MidletMain.screen);
        MidletMain.accounts.addElement(this);
        new MrimChatFrame(this);
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menu.popupWidth = 80;
        TreeNode menuItem = new TreeNode(Localization.getString("MENU_ITEM"));
        TreeNode statusItem = new TreeNode(Localization.getString("STATUS_ITEM"));
        addStatus(statusItem, -1);
        for (int i = 0; i < Session.STATUS_INDEXES.length; i++) {
            addStatus(statusItem, Session.STATUS_INDEXES[i]);
        }
        menuItem.addChild(statusItem);
        addAction(menuItem, "CHATS_ITEM", MrimMenuAction.CHATS);
        addAction(menuItem, "ADD_CONTACT_ITEM", MrimMenuAction.ADD_CONTACT);
        addAction(menuItem, "ACCOUNT_ITEM", MrimMenuAction.ACCOUNT);
        addAction(menuItem, "MAIN_MENU", MrimMenuAction.MAIN_MENU);
        menu.setLeftItem(menuItem);
        TreeNode contactItem = new TreeNode(Localization.getString("CONTACT_ITEM"));
        addAction(contactItem, "CHAT_ITEM", MrimMenuAction.CHAT);
        addAction(contactItem, "RENAME_ITEM", MrimMenuAction.RENAME);
        addAction(contactItem, "HISTORY_ITEM", MrimMenuAction.HISTORY);
        menu.setRightItem(contactItem);
        setMenu(menu);
        menu.pack();
        lineHeight = Theme.smallFont.getHeight() + 2;
        TreeView tree = new TreeView(0, 0, -1, -menu.height);
        tree.setY(lineHeight);
        tree.setActionThread(new MrimMenuAction(this, MrimMenuAction.CHAT, 0));
        view.contactList.tree = tree;
        setContent(tree);
    }

    private void addStatus(TreeNode parent, int statusIndex) {
        TreeNode item = new TreeNode(Localization.getString(StatusChooser.getStatusName(statusIndex)));
        item.iconPath = StatusChooser.getStatusIcon(statusIndex);
        item.action = new MrimMenuAction(this, MrimMenuAction.STATUS, statusIndex);
        parent.addChild(item);
    }

    private void addAction(TreeNode parent, String key, int action) {
        TreeNode item = new TreeNode(Localization.getString(key));
        item.action = new MrimMenuAction(this, action, 0);
        parent.addChild(item);
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (menu.leftActive || menu.rightActive) {
            return;
        }
        // Status line: own status icon, address and the last status text
        g.setClip(0, 0, getWidth(), lineHeight);
        Draw.fillGradient(g, 0, 0, getWidth(), lineHeight, Theme.softBackStart, Theme.softBackEnd);
        int x = 1;
        Image icon = ImageCache.getImage(StatusChooser.getStatusIcon(statusIndex));
        if (icon != null) {
            g.drawImage(icon, x, lineHeight / 2, Graphics.LEFT | Graphics.VCENTER);
            x += icon.getWidth() + 1;
        }
        String line = getUserId();
        if (statusText != null && statusText.length() > 0) {
            line = line + " " + statusText;
        }
        g.setColor(Theme.textColor);
        g.setFont(Theme.smallFont);
        g.drawString(line, x, 1, Graphics.LEFT | Graphics.TOP);
        g.setClip(0, 0, getWidth(), getHeight());
    }

    public void update() {
        view.contactList.rebuild();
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
            view.contactList.unread.put(key, key);
        } else {
            view.contactList.unread.remove(key);
        }
    }
}
