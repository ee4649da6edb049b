package com.mirorix.mandarin.main;

/**
 * One item of the server-stored ICQ roster: a group or a buddy. The reader thread
 * (unnamed.PacketParser) makes them from the roster the server sends.
 */
public class ContactItem implements PendingChange {

	/** The item's name: the group name for a group, the buddy's UIN for a buddy. */
	public String uin;

	/** The roster item name sent back when the item is changed: the UIN, or the group name. */
	public String itemName;

	/** The roster group id. */
	public int groupId;

	/** The roster item id; 0 for a group. */
	public int itemId;

	/** The buddy still awaits authorization. */
	public boolean awaitingAuth;

	public boolean isGroup;

	/**
	 * The kind of item: 1 group, 2 buddy, 4 buddy awaiting authorization, 5, 6 and 7 a buddy
	 * that also stands in the visible, invisible or ignore list.
	 */
	public int kind;

	/** The buddy's nick from the roster, or null. */
	public String nick;

	/** The buddy's online status, an index of IcqSession.STATUS_CODES; -1 offline. */
	public int statusIndex = -1;

	/** The buddy's x-status index; -1 none. */
	public int xStatusIndex = -1;

	/** The text kept for the next message to the buddy. */
	public String text = "";

	public String getKey() {
		return uin;
	}

	public String getTitle() {
		return (nick != null && nick.length() > 0) ? nick : uin;
	}

	public String getText() {
		return text;
	}
}
