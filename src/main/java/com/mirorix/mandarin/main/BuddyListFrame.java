/*
 * Holds one ICQ account's session callbacks and its contact-list screen. The session reports
 * roster, status, message and disconnect events through the IcqListener methods; they store the
 * data in buddyList and call update. update sorts the roster, rebuilds the tree rows in updateList
 * and repaints. nodeItems maps each row back to its ContactItem, so menu actions can find the
 * selected contact. The status line above the tree is drawn in paint from userId, statusText and
 * connectStage. The tree must exist before updateList runs, which is why the constructor ends with
 * layoutTree.
 */
package com.mirorix.mandarin.main;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.IcqAccountRoot;
import unnamed.IcqListener;
import unnamed.IcqSession;
import unnamed.Localization;
import unnamed.MenuModel;
import unnamed.TextBlock;
import unnamed.Theme;
import unnamed.TreeNode;
import unnamed.TreeView;
import unnamed.XStatusTable;

/**
 * The contact list of an ICQ account, and the account itself: the roster as a tree of groups
 * and buddies under a status line, and the account's menu.
 */
public class BuddyListFrame extends IcqAccountRoot implements IcqListener {

    public BuddyListFrame account = null;
    public BuddyList buddyList = new BuddyList();
    public String statusText = new String();
    /**
     * -1 outside a login; 0 or 1 during one, shown as 1/2 or 2/2 in the status line while the
     * connect text is displayed.
     */
    public int connectStage = -1;
    /** Set while the user takes the account offline, so the end of the connection is no error. */
    public boolean closing = false;

    // Appearance flags set by MidletMain.applyAppearanceSettings.
    public boolean sortByStatus = false;
    public boolean sortByName = false;
    public boolean showMainDir = false;
    public boolean hideGroups = false;
    public boolean hideOffline = false;

    public TreeView tree = null;
    /**
     * Height of the status line; the tree starts this many pixels down.
     */
    private int lineHeight = 0;
    /**
     * Maps each tree row (MenuModel) to its ContactItem. The map is replaced whole by each
     * updateList, so rows from an older build no longer resolve.
     */
    private Hashtable nodeItems = new Hashtable();
    /**
     * Keys (ContactItem.getKey, the UIN) of buddies with unread messages; key and value are the
     * same string.
     */
    private Hashtable unread = new Hashtable();

    public BuddyListFrame() {
        super(MidletMain.screen);
        account = this;
        // Routes the session's callbacks (rosterReceived, statusChanged, messageReceived,
        // authRequested, disconnected) to this frame.
        session.listener = this;
        // Each new frame registers itself here, so the switcher and accounts frames list it.
        MidletMain.accounts.addElement(this);
        TreeNode menuItem = new TreeNode(Localization.getString("MENU_ITEM"));
        TreeNode statusItem = new TreeNode(Localization.getString("STATUS_ITEM"));
        // Starts at -1 so the offline choice comes first, ahead of one row per STATUS_NAMES entry.
        for (int i = -1; i < StatusChooser.STATUS_NAMES.length; i++) {
            addChoice(statusItem, StatusChooser.getStatusName(i), StatusChooser.getStatusIcon(i), new StatusChooser(this, i));
        }
        menuItem.addChild(statusItem);
        addAction(menuItem, "CHATS_ITEM", BuddyMenuAction.CHATS);
        addAction(menuItem, "ADD_BUDDY_ITEM", BuddyMenuAction.ADD_BUDDY);
        addAction(menuItem, "ADD_GROUP_ITEM", BuddyMenuAction.ADD_GROUP);
        addAction(menuItem, "STATUS_MESSAGE_ITEM", BuddyMenuAction.STATUS_MESSAGE);
        TreeNode xStatusItem = new TreeNode(Localization.getString("XSTATUS_ITEM"));
        // Index -1 is the none row, which has no icon; every other row takes its title and icon
        // from XStatusTable at the same index.
        for (int i = -1; i < XStatusTable.count(); i++) {
            TreeNode item = new TreeNode(i == -1 ? Localization.getString("XSTATUS_NONE") : XStatusTable.titles[i]);
            item.iconPath = (i == -1 ? null : XStatusTable.icons[i]);
            item.action = new BuddyMenuAction(this, BuddyMenuAction.XSTATUS, i);
            xStatusItem.addChild(item);
        }
        menuItem.addChild(xStatusItem);
        TreeNode privacyItem = new TreeNode(Localization.getString("PRIVACY_ITEM"));
        // One selector is shared by the three privacy choices, each of which runs a different
        // state on it.
        StateSelector privacy = new StateSelector(this);
        addChoice(privacyItem, "PRIVACY_ALL", "pstatus0", new StateZeroRunner(privacy));
        addChoice(privacyItem, "PRIVACY_LIST", "pstatus1", new StateOneRunner(privacy));
        addChoice(privacyItem, "PRIVACY_NONE", "pstatus2", new StateTwoRunner(privacy));
        menuItem.addChild(privacyItem);
        addAction(menuItem, "TASKS_ITEM", BuddyMenuAction.TASKS);
        addAction(menuItem, "MAIN_MENU_ITEM", BuddyMenuAction.MAIN_MENU);
        TreeNode contactItem = new TreeNode(Localization.getString("CONTACT_ITEM"));
        addAction(contactItem, "CHAT_ITEM", BuddyMenuAction.CHAT);
        addAction(contactItem, "RENAME_ITEM", BuddyMenuAction.RENAME);
        addAction(contactItem, "SELF_REMOVE_ITEM", BuddyMenuAction.SELF_REMOVE);
        addAction(contactItem, "HISTORY_ITEM", BuddyMenuAction.HISTORY);
        addAction(contactItem, "REFRESH_ITEM", BuddyMenuAction.REFRESH);
        // Installs the account menu and the contact menu, whose entries act on the selected row.
        setMenu(menuItem, contactItem);
        layoutTree();
    }

    private void addAction(TreeNode parent, String key, int action) {
        parent.addChild(menuItem(key, new BuddyMenuAction(this, action, 0)));
    }

    private void addChoice(TreeNode parent, String key, String icon, Thread action) {
        TreeNode item = menuItem(key, action);
        item.iconPath = icon;
        parent.addChild(item);
    }

    /**
     * Places the roster tree under the status line, sized for the current font.
     */
    final void layoutTree() {
        // The status line is one small-font line plus 2 pixels; for a 14-pixel font, the tree
        // begins at y 16.
        lineHeight = Theme.smallFont.getHeight() + 2;
        TreeView view = new TreeView(0, 0, -1, -menu.height);
        view.setY(lineHeight);
        // Choosing a row runs the CHAT action, which opens a chat for a buddy and does nothing for
        // a group.
        view.setActionThread(new BuddyMenuAction(this, BuddyMenuAction.CHAT, 0));
        // On a repeated layout the old tree's rows carry over, so no rebuild is needed.
        if (tree != null) {
            view.nodes = tree.nodes;
        }
        tree = view;
        setContent(tree);
    }

    public void paint(Graphics g) {
        super.paint(g);
        // Status line: own status icon, user id and the last status text
        String line = (userId == null ? "" : userId);
        if (statusText != null && statusText.length() > 0) {
            line = line + " " + statusText;
            // The stage counter shows only while offline and while the text is still the connect
            // message. For example, userId 12345 at stage 1 gives "12345 <connect text> 2/2".
            if (statusIndex == -1 && connectStage >= 0 && statusText.equals(Localization.getString("CONNECT_ACTION"))) {
                line = line + " " + (connectStage + 1) + "/2";
            }
        }
        paintTitle(g, lineHeight, StatusChooser.getStatusIcon(statusIndex), line);
    }

    public void repaint() {
        canvas.repaint();
    }

    /**
     * Prepares a login: the login data are read again from the settings.
     */
    public void prepareLogin() {
        // Clears what the previous connection left behind: the stage, the closing flag and any
        // error text.
        loadSettings();
        connectStage = -1;
        closing = false;
        statusText = new String();
    }

    /**
     * Returns the groups of the roster in server order.
     */
    public Vector groupItems() {
        Vector groups = new Vector();
        Vector items = buddyList.items;
        for (int i = 0; i < items.size(); i++) {
            if (((ContactItem) items.elementAt(i)).isGroup) {
                groups.addElement(items.elementAt(i));
            }
        }
        return groups;
    }

    /**
     * Returns the buddy with the UIN, or null.
     */
    public ContactItem findItem(String uin) {
        Vector items = buddyList.items;
        for (int i = 0; i < items.size(); i++) {
            ContactItem item = (ContactItem) items.elementAt(i);
            // Groups are skipped, so a group named like the UIN never matches; a null argument
            // gives null.
            if (!item.isGroup && item.uin.equals(uin)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the roster item of the selected row, or null.
     */
    public ContactItem getSelectedItem() {
        MenuModel node = tree.getSelectedNode();
        // Gives null when nothing is selected, or when the row comes from an older build and is
        // not in nodeItems; callers check for this.
        if (node == null) {
            return null;
        }
        return (ContactItem) nodeItems.get(node);
    }

    /**
     * Asks the server for the roster again (while online) and rebuilds the list.
     */
    public void reload() {
        // statusIndex -1 means offline, and then no request is sent. The local list is rebuilt
        // either way, including after an I/O error.
        if (statusIndex != -1) {
            try {
                TextBlock.sendRosterRequest(session);
            } catch (IOException e) {
                statusText = Localization.getString("ERR_IO_EXCEPTION");
                Log.printError(Localization.getString("ERR_IO_EXCEPTION"), true);
            }
        }
        update();
    }

    public void update() {
        updateList();
        canvas.repaint();
    }

    public void markUnread(String key, boolean isUnread) {
        if (isUnread) {
            // Putting a key twice is harmless, since the Hashtable holds it once.
            unread.put(key, key);
        } else {
            unread.remove(key);
        }
    }

    private boolean isUnread(ContactItem item) {
        return unread.containsKey(item.getKey());
    }

    /**
     * Orders the roster items: unread buddies first when MidletMain.isSortByUnread, then online
     * before offline and by name as the appearance settings ask. Groups come first in their own
     * order; equal buddies keep their order.
     */
    public void sort() {
        // A stable insertion sort: each buddy moves back only past buddies that compare greater,
        // so equal ones keep their roster order. For example, with only sortByName and titles Bob,
        // amy, Carl, amy moves before Bob while Carl stays after Bob.
        Vector items = buddyList.items;
        Vector groups = new Vector();
        Vector buddies = new Vector();
        for (int i = 0; i < items.size(); i++) {
            ContactItem item = (ContactItem) items.elementAt(i);
            if (item.isGroup) {
                groups.addElement(item);
            } else {
                int j = buddies.size();
                while (j > 0 && compare((ContactItem) buddies.elementAt(j - 1), item) > 0) {
                    j--;
                }
                buddies.insertElementAt(item, j);
            }
        }
        for (int i = 0; i < buddies.size(); i++) {
            groups.addElement(buddies.elementAt(i));
        }
        // A new vector replaces the roster, with the groups in their mutual order ahead of all
        // buddies.
        buddyList.items = groups;
    }

    private int compare(ContactItem a, ContactItem b) {
        // The rules apply in order and the first difference decides: unread first, then online
        // before offline, then title ignoring case. A result of 0 keeps the roster order.
        if (MidletMain.isSortByUnread && isUnread(a) != isUnread(b)) {
            return isUnread(a) ? -1 : 1;
        }
        // Only online versus offline counts here; two online buddies with different statuses
        // compare equal. For example, a offline and b away gives 1, so b comes first.
        if (sortByStatus && (a.statusIndex == -1) != (b.statusIndex == -1)) {
            return a.statusIndex == -1 ? 1 : -1;
        }
        if (sortByName) {
            return a.getTitle().toLowerCase().compareTo(b.getTitle().toLowerCase());
        }
        return 0;
    }

    /**
     * Rebuilds the tree rows from the roster, with the hide and expand settings.
     */
    public void updateList() {
        sort();
        Vector items = buddyList.items;
        Vector nodes = new Vector();
        Hashtable map = new Hashtable();
        // Each group's expanded flag is saved by group name before the rows are replaced, so a
        // rebuild keeps what the user opened or closed.
        Hashtable expanded = new Hashtable();
        for (Enumeration e = nodeItems.keys(); e.hasMoreElements();) {
            MenuModel node = (MenuModel) e.nextElement();
            ContactItem item = (ContactItem) nodeItems.get(node);
            if (item.isGroup) {
                expanded.put(item.uin, node.expanded ? Boolean.TRUE : Boolean.FALSE);
            }
        }
        if (!hideGroups) {
            for (int i = 0; i < items.size(); i++) {
                ContactItem group = (ContactItem) items.elementAt(i);
                if (group.isGroup) {
                    MenuModel groupNode = new MenuModel(group.uin, 1);
                    Boolean state = (Boolean) expanded.get(group.uin);
                    // Groups new to the tree open or stay closed as MidletMain.isExpand says.
                    groupNode.expanded = (state != null ? state.booleanValue() : MidletMain.isExpand);
                    nodes.addElement(groupNode);
                    map.put(groupNode, group);
                    for (int j = 0; j < items.size(); j++) {
                        ContactItem buddy = (ContactItem) items.elementAt(j);
                        // Buddies are matched to groups by groupId. Every group row is listed,
                        // even one with no buddies.
                        if (!buddy.isGroup && buddy.groupId == group.groupId) {
                            addBuddy(nodes, map, buddy, 2);
                        }
                    }
                }
            }
        }
        // Buddies whose groupId has no group item, or all buddies when groups are hidden, follow
        // at level 1 after the groups.
        for (int i = 0; i < items.size(); i++) {
            ContactItem buddy = (ContactItem) items.elementAt(i);
            if (!buddy.isGroup && (hideGroups || !hasGroup(buddy))) {
                addBuddy(nodes, map, buddy, 1);
            }
        }
        // The map and the rows are swapped together, so getSelectedItem resolves against the rows
        // shown.
        nodeItems = map;
        tree.nodes = nodes;
    }

    private boolean hasGroup(ContactItem buddy) {
        Vector items = buddyList.items;
        for (int i = 0; i < items.size(); i++) {
            ContactItem item = (ContactItem) items.elementAt(i);
            if (item.isGroup && item.groupId == buddy.groupId) {
                return true;
            }
        }
        return false;
    }

    private void addBuddy(Vector nodes, Hashtable map, ContactItem buddy, int level) {
        // Offline buddies are hidden only while nothing unread is waiting from them.
        if (hideOffline && buddy.statusIndex == -1 && !isUnread(buddy)) {
            return;
        }
        MenuModel node = new MenuModel(buddy.getTitle(), level);
        node.level = level;
        // An unread message shows the chat icon in place of the status icon.
        node.leftIcons = new String[]{isUnread(buddy) ? "chat6" : StatusChooser.getStatusIcon(buddy.statusIndex)};
        String xStatusIcon = null;
        if (buddy.xStatusIndex != -1) {
            xStatusIcon = "xstatus" + buddy.xStatusIndex;
        }
        String listIcon = null;
        // Kinds 5 to 7 map to plist0 to plist2, so kind 6 gives plist1. A missing icon stays as a
        // null entry.
        if (buddy.kind >= 5 && buddy.kind <= 7) {
            listIcon = "plist" + (buddy.kind - 5);
        }
        node.rightIcons = new String[]{xStatusIcon, listIcon};
        nodes.addElement(node);
        map.put(node, buddy);
    }

    public MessageListFrame getChatFrame() {
        return chatFrame;
    }

    public void rosterReceived(IcqSession s) {
        // The session's privacy data are taken over with each roster.
        privacyItemId = s.privacyItemId;
        privacyMode = s.privacyMode;
        // The roster follows every change the account sends, so the change's message is done
        statusText = new String();
        buddyList.items = s.roster;
        update();
    }

    public void statusChanged(IcqSession s, ContactItem buddy) {
        update();
    }

    public void messageReceived(IcqSession s, String fromUin, String text, byte[] cookie) {
        // findItem gives null for a sender who is not in the roster; the UIN is passed alongside
        // it.
        chatFrame.addIncoming(findItem(fromUin), fromUin, text);
    }

    public void authRequested(IcqSession s, String fromUin, String reason) {
        Log.print("Authorization request from " + fromUin);
    }

    public void disconnected(IcqSession s) {
        // On a dropped connection, the account and every buddy are set offline.
        statusIndex = -1;
        Vector items = buddyList.items;
        for (int i = 0; i < items.size(); i++) {
            ((ContactItem) items.elementAt(i)).statusIndex = -1;
        }
        // An end the user asked for (closing) leaves no error text. The flag is then cleared for
        // the next connection.
        if (!closing) {
            statusText = Localization.getString("ERR_IO_EXCEPTION");
        }
        closing = false;
        update();
    }
}
