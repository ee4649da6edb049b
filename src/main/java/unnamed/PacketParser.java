package unnamed;

import com.mirorix.mandarin.main.ContactItem;
import com.mirorix.mandarin.main.MidletMain;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The reader thread of an ICQ session: reads the FLAP frames the BOS server sends and fills
 * the session's roster, the buddies' statuses and x-statuses and the privacy item; hands
 * incoming messages and authorization requests to the session's listener. When the connection
 * ends it marks the session offline.
 */
public final class PacketParser extends Thread {

	private final IcqSession session;

	private final SocketClient connection;

	/** Online buddies: UIN -> int[] {status index, x-status index}. */
	private final Hashtable presence = new Hashtable();

	public PacketParser(IcqSession session) {
		this.session = session;
		this.connection = session.connection;
	}

	public final void run() {
		try {
			while (true) {
				byte[] frame = IcqSession.readFrame(connection);
				if (frame[1] == 4) {
					// the server closes the session, e.g. another client logged in
					break;
				}
				if (frame[1] == 2 && frame.length >= 16) {
					try {
						parseSnac(frame);
					} catch (RuntimeException e) {
						// a bad packet (or a listener failure) does not end the session
						e.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			System.out.println("Connection closed: " + e.getMessage());
		}
		try {
			connection.close();
		} catch (IOException e) {
			;
		}
		if (session.connection == connection) {
			session.connection = null;
		}
		session.statusIndex = -1;
		if (MidletMain.session == session) {
			MidletMain.statusId = -1;
		}
		presence.clear();
		for (int i = 0; i < session.roster.size(); i++) {
			ContactItem item = (ContactItem) session.roster.elementAt(i);
			item.statusIndex = -1;
			item.xStatusIndex = -1;
		}
		if (session.listener != null) {
			session.listener.disconnected(session);
		}
	}

	/**
	 * frame: the FLAP header (6 bytes), then the SNAC header (10 bytes) and its data.
	 */
	private void parseSnac(byte[] frame) throws IOException {
		int family = ByteUtils.getWord(frame, 6);
		int subtype = ByteUtils.getWord(frame, 8);
		int pos = 16;
		if ((frame[10] & 0x80) != 0) {
			// optional TLV block before the data
			pos += 2 + ByteUtils.getWord(frame, 16);
		}
		if (family == 0x13 && subtype == 0x06) {
			parseRoster(frame, pos);
		} else if (family == 0x03 && (subtype == 0x0B || subtype == 0x0C)) {
			parseUserStatus(frame, pos, subtype == 0x0B);
		} else if (family == 0x04 && subtype == 0x07) {
			parseMessage(frame, pos);
		} else if (family == 0x13 && subtype == 0x19) {
			String uin = readUin(frame, pos);
			pos += 1 + (frame[pos] & 0xFF);
			String reason = "";
			if (pos + 2 <= frame.length) {
				int length = ByteUtils.getWord(frame, pos);
				reason = FadeScreen.decodeString(copy(frame, pos + 2, length), 0, length, true);
			}
			if (session.listener != null) {
				session.listener.authRequested(session, uin, reason);
			}
		} else if (family == 0x13 && subtype == 0x1B) {
			// authorization answer: the next roster shows whether the buddy still awaits it
			TextBlock.sendRosterRequest(session);
		}
	}

	private void parseRoster(byte[] frame, int pos) {
		pos++; // version
		int count = ByteUtils.getWord(frame, pos);
		pos += 2;
		Vector groups = new Vector();
		Vector buddies = new Vector();
		Vector lists = new Vector();
		for (int n = 0; n < count && pos + 10 <= frame.length; n++) {
			int nameLength = ByteUtils.getWord(frame, pos);
			String name = FadeScreen.decodeString(copy(frame, pos + 2, nameLength), 0, nameLength, true);
			pos += 2 + nameLength;
			int groupId = ByteUtils.getWord(frame, pos);
			int itemId = ByteUtils.getWord(frame, pos + 2);
			int type = ByteUtils.getWord(frame, pos + 4);
			int tlvLength = ByteUtils.getWord(frame, pos + 6);
			pos += 8;
			int end = pos + tlvLength;
			boolean awaitsAuth = false;
			String nick = null;
			int privacy = -1;
			for (int t = pos; t + 4 <= end;) {
				int tlvType = ByteUtils.getWord(frame, t);
				int length = ByteUtils.getWord(frame, t + 2);
				if (tlvType == 0x66) {
					awaitsAuth = true;
				} else if (tlvType == 0x131) {
					nick = FadeScreen.decodeString(copy(frame, t + 4, length), 0, length, true);
				} else if (tlvType == 0xCA && length > 0) {
					privacy = frame[t + 4];
				}
				t += 4 + length;
			}
			pos = end;
			// kept only for a group or a buddy
			ContactItem item = new ContactItem();
			item.uin = name;
			item.itemName = name;
			item.groupId = groupId;
			item.itemId = itemId;
			if (type == 1 && groupId != 0) {
				item.isGroup = true;
				item.kind = 1;
				groups.addElement(item);
			} else if (type == 0) {
				item.awaitingAuth = awaitsAuth;
				item.kind = awaitsAuth ? 4 : 2;
				item.nick = nick;
				int[] online = (int[]) presence.get(name);
				if (online != null) {
					item.statusIndex = online[0];
					item.xStatusIndex = online[1];
				}
				buddies.addElement(item);
			} else if (type == 4) {
				session.privacyItemId = itemId;
				if (privacy != -1) {
					session.privacyMode = privacy;
				}
			} else if (type == 2 || type == 3 || type == 0x0E) {
				lists.addElement(new Object[] {name, new Integer(type == 2 ? 5 : type == 3 ? 6 : 7)});
			}
		}
		for (int i = 0; i < lists.size(); i++) {
			Object[] entry = (Object[]) lists.elementAt(i);
			for (int j = 0; j < buddies.size(); j++) {
				ContactItem buddy = (ContactItem) buddies.elementAt(j);
				if (buddy.uin.equals(entry[0])) {
					buddy.kind = ((Integer) entry[1]).intValue();
				}
			}
		}
		// each group is followed by its buddies; buddies of no known group come last
		Vector roster = new Vector();
		for (int i = 0; i < groups.size(); i++) {
			ContactItem group = (ContactItem) groups.elementAt(i);
			roster.addElement(group);
			for (int j = 0; j < buddies.size(); j++) {
				ContactItem buddy = (ContactItem) buddies.elementAt(j);
				if (buddy.groupId == group.groupId) {
					roster.addElement(buddy);
					buddies.removeElementAt(j--);
				}
			}
		}
		for (int j = 0; j < buddies.size(); j++) {
			roster.addElement(buddies.elementAt(j));
		}
		session.roster = roster;
		if (MidletMain.session == session) {
			MidletMain.privacyItemId = session.privacyItemId;
			MidletMain.privacyMode = session.privacyMode;
		}
		if (session.listener != null) {
			session.listener.rosterReceived(session);
		}
	}

	/**
	 * User info block: UIN (byte length), warning level, TLV count, TLVs. TLV 6 carries the
	 * status, TLV 0x0D the capabilities, which may hold an x-status.
	 */
	private void parseUserStatus(byte[] frame, int pos, boolean online) {
		String uin = readUin(frame, pos);
		pos += 1 + (frame[pos] & 0xFF) + 2;
		int[] state = (int[]) presence.get(uin);
		if (!online) {
			presence.remove(uin);
			state = new int[] {-1, -1};
		} else {
			if (state == null) {
				state = new int[] {0, -1};
				presence.put(uin, state);
			}
			int count = ByteUtils.getWord(frame, pos);
			pos += 2;
			for (int n = 0; n < count && pos + 4 <= frame.length; n++) {
				int type = ByteUtils.getWord(frame, pos);
				int length = ByteUtils.getWord(frame, pos + 2);
				if (type == 6 && length >= 4) {
					state[0] = IcqSession.statusIndexOf(ByteUtils.getWord(frame, pos + 6));
				} else if (type == 0x0D) {
					state[1] = -1;
					for (int c = 0; c + 16 <= length; c += 16) {
						int x = xStatusOf(frame, pos + 4 + c);
						if (x != -1) {
							state[1] = x;
						}
					}
				}
				pos += 4 + length;
			}
		}
		for (int i = 0; i < session.roster.size(); i++) {
			ContactItem item = (ContactItem) session.roster.elementAt(i);
			if (!item.isGroup && item.uin.equals(uin)) {
				item.statusIndex = state[0];
				item.xStatusIndex = state[1];
				if (session.listener != null) {
					session.listener.statusChanged(session, item);
				}
			}
		}
	}

	/**
	 * The x-status whose 16-byte capability stands at pos, or -1.
	 */
	private static int xStatusOf(byte[] frame, int pos) {
		for (int x = 0; x < XStatusTable.count(); x++) {
			byte[] capability = XStatusTable.get(x);
			boolean same = capability != null && capability.length == 16;
			for (int i = 0; same && i < 16; i++) {
				same = capability[i] == frame[pos + i];
			}
			if (same) {
				return x;
			}
		}
		return -1;
	}

	/**
	 * Incoming message: cookie, channel, sender (user info block), then the message TLVs. On
	 * channel 1 TLV 2 holds the text the way the client writes it: a word (text length + 4)
	 * and the text in UTF-16BE.
	 */
	private void parseMessage(byte[] frame, int pos) {
		byte[] cookie = copy(frame, pos, 8);
		int channel = ByteUtils.getWord(frame, pos + 8);
		pos += 10;
		String uin = readUin(frame, pos);
		pos += 1 + (frame[pos] & 0xFF) + 2;
		int fixed = ByteUtils.getWord(frame, pos);
		pos += 2;
		for (int n = 0; n < fixed && pos + 4 <= frame.length; n++) {
			pos += 4 + ByteUtils.getWord(frame, pos + 2);
		}
		if (channel != 1) {
			return;
		}
		while (pos + 4 <= frame.length) {
			int type = ByteUtils.getWord(frame, pos);
			int length = ByteUtils.getWord(frame, pos + 2);
			if (type == 2 && length >= 2) {
				StringBuffer text = new StringBuffer();
				for (int i = pos + 6; i + 1 < pos + 4 + length; i += 2) {
					text.append((char) ByteUtils.getWord(frame, i));
				}
				if (session.listener != null) {
					session.listener.messageReceived(session, uin, text.toString(), cookie);
				}
				return;
			}
			pos += 4 + length;
		}
	}

	private static String readUin(byte[] frame, int pos) {
		return new String(frame, pos + 1, frame[pos] & 0xFF);
	}

	private static byte[] copy(byte[] data, int offset, int length) {
		byte[] part = new byte[length];
		System.arraycopy(data, offset, part, 0, length);
		return part;
	}
}
