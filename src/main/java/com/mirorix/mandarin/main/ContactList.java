package com.mirorix.mandarin.main;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.ContactEntry;
import unnamed.MenuModel;
import unnamed.TreeView;

/**
 * The contact list of a Mail.Ru Agent (MRIM) account: its entries (ContactEntry: each group
 * followed by its contacts, then the groupless contacts) and the tree that shows them.
 */
public final class ContactList {

    public Vector entries = new Vector();

    /** The tree of the account's frame. */
    public TreeView tree = null;

    /** The keys of the contacts with unread messages. */
    public Hashtable unread = new Hashtable();

    private Hashtable nodeEntries = new Hashtable();

    /**
     * Makes the tree rows again from the entries; groups keep their expanded state.
     */
    public void rebuild() {
        Vector nodes = new Vector();
        Hashtable map = new Hashtable();
        Hashtable expanded = new Hashtable();
        for (Enumeration e = nodeEntries.keys(); e.hasMoreElements();) {
            MenuModel node = (MenuModel) e.nextElement();
            ContactEntry entry = (ContactEntry) nodeEntries.get(node);
            if (entry.isGroup) {
                expanded.put(entry.name, node.expanded ? Boolean.TRUE : Boolean.FALSE);
            }
        }
        boolean inGroup = false;
        for (int i = 0; i < entries.size(); i++) {
            ContactEntry entry = (ContactEntry) entries.elementAt(i);
            MenuModel node;
            if (entry.isGroup) {
                node = new MenuModel(entry.name, 1);
                Boolean state = (Boolean) expanded.get(entry.name);
                node.expanded = (state != null ? state.booleanValue() : MidletMain.isExpand);
                inGroup = true;
            } else {
                int level = (inGroup && !entry.groupless) ? 2 : 1;
                node = new MenuModel(entry.getTitle(), level);
                node.level = level;
                node.leftIcons = new String[]{unread.containsKey(entry.getKey()) ? "chat6" : StatusChooser.getStatusIcon(entry.statusIndex)};
            }
            nodes.addElement(node);
            map.put(node, entry);
        }
        nodeEntries = map;
        tree.nodes = nodes;
    }

    /**
     * Returns the entry of the selected row, or null.
     */
    public ContactEntry getSelected() {
        MenuModel node = tree.getSelectedNode();
        if (node == null) {
            return null;
        }
        return (ContactEntry) nodeEntries.get(node);
    }
}
