/*
 * Static helpers that each build a SnacPacket, write its fields in wire order with length prefixes
 * before variable data, and send it on MidletMain.session.connection. Each send takes the next
 * sequence number from session.getSequence(). Most packets use family 0x13; the x-status packet
 * uses 0x02. IOExceptions from writing or sending reach the caller.
 */
package unnamed;

import com.mirorix.mandarin.main.MidletMain;

import java.io.IOException;

/**
 *
 * Packets sending
 *
 */
public final class PacketSender {

    public static void sendPrivacyMode(int privacyMode) throws IOException {

	// -1 means no privacy item is known, so nothing is sent.
	if (MidletMain.privacyItemId == -1) {
	    System.out.println("No private buddy");
	    return;
	}

	SnacPacket snacPacket = new SnacPacket(0x13, 9, 0, 0, 8);
	snacPacket.writeShort(0);//name length
	snacPacket.writeShort(0);//group id

	snacPacket.writeShort(MidletMain.privacyItemId);//item id
	snacPacket.writeShort(4);//item type: privacy
	// 5 = 2-byte TLV type + 2-byte TLV length + the 1-byte privacy value.
	snacPacket.writeShort(5);//tlv len
	snacPacket.writeShort(0xCA);//tlv type
	snacPacket.writeShort(1);//len	
	snacPacket.writeByte(privacyMode);

	snacPacket.send(MidletMain.session.connection, MidletMain.session.getSequence());
    }

     public static void sendAddEntry(String name, int itemId, int type) throws IOException {
	 SnacPacket snacPacket = new SnacPacket(0x13, 8, 0, 0, 9);
	 // The prefix counts encoded bytes, not characters; it matches because both lines encode the
	 // name the same way.
	 snacPacket.writeShort(name.getBytes().length);//uid len
	 snacPacket.writeBytes(name.getBytes());
	 snacPacket.writeShort(0);//group id
	 snacPacket.writeShort(itemId);
	 snacPacket.writeShort(type);
	 // A zero data length, so the entry carries no TLVs.
	 snacPacket.writeShort(0);//len

	 snacPacket.send(MidletMain.session.connection, MidletMain.session.getSequence());
     }

     public static void sendDeleteEntry(String name, int itemId, int type) throws IOException {
	 // Same layout as sendAddEntry; only the subtype differs.
	 SnacPacket snacPacket = new SnacPacket(0x13, 0x0A, 0, 0, 9);
	 snacPacket.writeShort(name.getBytes().length);//uid len
	 snacPacket.writeBytes(name.getBytes());
	 snacPacket.writeShort(0);//group id
	 snacPacket.writeShort(itemId);
	 snacPacket.writeShort(type);
	 snacPacket.writeShort(0);//len

	 snacPacket.send(MidletMain.session.connection, MidletMain.session.getSequence());
     }

    public static void sendRosterRequest() throws IOException {
	SnacPacket snacPacket = new SnacPacket(0x13, 4, 0, 0, 6);
        snacPacket.send(MidletMain.session.connection, MidletMain.session.getSequence());
    }
    
    public static void sendAddItem(byte[] name, int groupId, int itemId, int type, boolean awaitingAuth, byte[] nick) throws IOException {
	SnacPacket snacPacket = new SnacPacket(0x13, 8, 0, 0, 6);

	snacPacket.writeShort(name.length);
	snacPacket.writeBytes(name);
	snacPacket.writeShort(groupId);
	snacPacket.writeShort(itemId);
	snacPacket.writeShort(type);

	// Second packet used only as a scratch buffer so addTlv can serialise the optional TLVs. It is
	// never sent.
	SnacPacket tlvPacket = new SnacPacket(0x13, 8, 0, 0, 6);
	if (awaitingAuth) {
	    // With neither flag nor nick set, tlvs is empty and a data length of 0 is written.
	    tlvPacket.addTlv(0x66, new byte[] {});
	}
	if (nick != null) {
	    tlvPacket.addTlv(0x131, nick);
	}
	
	// Skips the first 10 bytes of the scratch stream and copies the rest, so only bytes added
	// after construction are appended.
	byte[] tlvs = new byte[tlvPacket.getStream().toByteArray().length - 10];
	System.arraycopy(tlvPacket.getStream().toByteArray(), 10, tlvs, 0, tlvPacket.getStream().toByteArray().length - 10);
	snacPacket.writeShort(tlvs.length);
	snacPacket.writeBytes(tlvs);
	
	snacPacket.send(MidletMain.session.connection, MidletMain.session.getSequence());
    }
    
    public static void sendUpdateItem(byte[] name, int groupId, int itemId, int type, boolean awaitingAuth, byte[] nick) throws IOException {
	// Same field layout and TLV handling as sendAddItem, with subtype 9 instead of 8.
	SnacPacket snacPacket = new SnacPacket(0x13, 9, 0, 0, 6);

	snacPacket.writeShort(name.length);
	snacPacket.writeBytes(name);
	snacPacket.writeShort(groupId);
	snacPacket.writeShort(itemId);
	snacPacket.writeShort(type);

	SnacPacket tlvPacket = new SnacPacket(0x13, 9, 0, 0, 6);
	if (awaitingAuth) {
	    tlvPacket.addTlv(0x66, new byte[] {});
	}
	if (nick != null) {
	    tlvPacket.addTlv(0x131, nick);
	}
	
	byte[] tlvs = new byte[tlvPacket.getStream().toByteArray().length - 10];
	System.arraycopy(tlvPacket.getStream().toByteArray(), 10, tlvs, 0, tlvPacket.getStream().toByteArray().length - 10);
	snacPacket.writeShort(tlvs.length);
	snacPacket.writeBytes(tlvs);
	
	snacPacket.send(MidletMain.session.connection, MidletMain.session.getSequence());
    }
    
    public static void sendAuthReply(String uin, boolean accept, byte[] reason) throws IOException {
	SnacPacket snacPacket = new SnacPacket(0x13, 0x1A, 0, 0, 6);

	// The uin length is a single byte, unlike the 2-byte prefixes used elsewhere; reason needs a
	// 2-byte prefix and must not be null.
	snacPacket.writeByte(uin.getBytes().length);
	snacPacket.writeBytes(uin.getBytes());
	snacPacket.writeByte(accept ? 1 : 0);
	snacPacket.writeShort(reason.length);
	snacPacket.writeBytes(reason);

        snacPacket.send(MidletMain.session.connection, MidletMain.session.getSequence());
    }
    
    public static void sendXStatus() throws IOException {
	SnacPacket snacPacket = new SnacPacket(0x02, 0x04, 0, 0, 4);

	// Empty appends add no bytes. Content is therefore the XStatusTable entry when xStatusId is
	// set, and empty otherwise.
	ByteAccumulator content = new ByteAccumulator();
	content.append(new byte[] {});
	content.append(new byte[] {});

	content.append(new byte[] {});
	if (MidletMain.xStatusId != -1) {
	    content.append(XStatusTable.get(MidletMain.xStatusId));//x-status id
	}

	content.append(new byte[] {});
	content.append(new byte[] {});

	// Writes the TLV type as two raw bytes, then the content length and the content; with no
	// x-status this is a zero-length TLV.
	snacPacket.writeBytes(new byte[] {0, 5});
	snacPacket.writeShort(content.data.length);
	snacPacket.writeBytes(content.data);

        snacPacket.send(MidletMain.session.connection, MidletMain.session.getSequence());
    }
}
