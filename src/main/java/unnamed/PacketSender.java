package unnamed;

import com.mirorix.mandarin.main.MidletMain;

import java.io.IOException;

/**
 *
 * Packets sending
 *
 */
public final class PacketSender {

    public static void sendPrivateBuddyFlag(int id) throws IOException {

	if (MidletMain.privateBuddyId == -1) {
	    System.out.println("No private buddy");
	    return;
	}

	SnacPacket snacPacket = new SnacPacket(0x13, 9, 0, 0, 8);
	snacPacket.writeShort(0);//id skip
	snacPacket.writeShort(0);//id skip

	snacPacket.writeShort(MidletMain.privateBuddyId);//buddy id
	snacPacket.writeShort(4);//tlv len
	snacPacket.writeShort(5);//tlv type
	snacPacket.writeShort(0xCA);//tlv code
	snacPacket.writeShort(1);//len?	
	snacPacket.writeInt(id);//flag

	snacPacket.send(MidletMain.session.connection, MidletMain.session.nextSeq());
    }

     public static void sendAddEntry(String info, int contactId, int groupId) throws IOException {
	 SnacPacket snacPacket = new SnacPacket(0x13, 8, 0, 0, 9);
	 snacPacket.writeShort(info.getBytes().length);//uid len
	 snacPacket.writeBytes(info.getBytes());
	 snacPacket.writeShort(0);//contactId
	 snacPacket.writeShort(contactId);
	 snacPacket.writeShort(groupId);//id unknown
	 snacPacket.writeShort(0);//len

	 snacPacket.send(MidletMain.session.connection, MidletMain.session.nextSeq());
     }

     public static void sendRenameEntry(String info, int contactId, int groupId) throws IOException {
	 SnacPacket snacPacket = new SnacPacket(0x13, 0x0A, 0, 0, 9);
	 snacPacket.writeShort(info.getBytes().length);//uid len
	 snacPacket.writeBytes(info.getBytes());
	 snacPacket.writeShort(0);//contactId
	 snacPacket.writeShort(contactId);
	 snacPacket.writeShort(groupId);//id unknown
	 snacPacket.writeShort(0);//len

	 snacPacket.send(MidletMain.session.connection, MidletMain.session.nextSeq());
     }

    public static void sendSync() throws IOException {
	SnacPacket snacPacket = new SnacPacket(0x13, 4, 0, 0, 6);
        snacPacket.send(MidletMain.session.connection, MidletMain.session.nextSeq());
    }
    
    public static void sendFilePart(byte[] buffer, int id, int part, int partCount, boolean p2p, byte[] cookie) throws IOException {
	SnacPacket snacPacket = new SnacPacket(0x13, 8, 0, 0, 6);

	snacPacket.writeShort(buffer.length);
	snacPacket.writeBytes(buffer);
	snacPacket.writeShort(id);
	snacPacket.writeShort(part);
	snacPacket.writeShort(partCount);

	SnacPacket snac = new SnacPacket(0x13, 8, 0, 0, 6);
	if (p2p) {
	    snac.addTlv(0x66, new byte[] {});
	}
	if (cookie != null) {
	    snac.addTlv(0x131, cookie);
	}
	
	byte[] tlvs = new byte[snac.getStream().toByteArray().length - 10];
	System.arraycopy(snac.getStream().toByteArray(), 10, tlvs, 0, snac.getStream().toByteArray().length - 10);
	snacPacket.writeShort(tlvs.length);
	snacPacket.writeBytes(tlvs);
	
	snacPacket.send(MidletMain.session.connection, MidletMain.session.nextSeq());
    }
    
    public static void sendFilePartUpdate(byte[] buffer, int id, int part, int partCount, boolean p2p, byte[] cookie) throws IOException {
	SnacPacket snacPacket = new SnacPacket(0x13, 9, 0, 0, 6);

	snacPacket.writeShort(buffer.length);
	snacPacket.writeBytes(buffer);
	snacPacket.writeShort(id);
	snacPacket.writeShort(part);
	snacPacket.writeShort(partCount);

	SnacPacket snac = new SnacPacket(0x13, 9, 0, 0, 6);
	if (p2p) {
	    snac.addTlv(0x66, new byte[] {});
	}
	if (cookie != null) {
	    snac.addTlv(0x131, cookie);
	}
	
	byte[] tlvs = new byte[snac.getStream().toByteArray().length - 10];
	System.arraycopy(snac.getStream().toByteArray(), 10, tlvs, 0, snac.getStream().toByteArray().length - 10);
	snacPacket.writeShort(tlvs.length);
	snacPacket.writeBytes(tlvs);
	
	snacPacket.send(MidletMain.session.connection, MidletMain.session.nextSeq());
    }
    
    public static void sendStatusText(String xText, boolean active, byte[] customStatusId) throws IOException {
	SnacPacket snacPacket = new SnacPacket(0x13, 0x1A, 0, 0, 6);

	snacPacket.writeInt(xText.getBytes().length);
	snacPacket.writeBytes(xText.getBytes());
	snacPacket.writeInt(active ? 1 : 0);
	snacPacket.writeShort(customStatusId.length);
	snacPacket.writeBytes(customStatusId);

        snacPacket.send(MidletMain.session.connection, MidletMain.session.nextSeq());
    }
    
    public static void sendXStatus() throws IOException {
	SnacPacket snacPacket = new SnacPacket(0x02, 0x04, 0, 0, 4);

	ByteAccumulator content = new ByteAccumulator();
	content.append(new byte[] {});
	content.append(new byte[] {});

	content.append(new byte[] {});
	if (MidletMain.xStatusId != -1) {
	    content.append(XStatusTable.get(MidletMain.xStatusId));//x-status id
	}

	content.append(new byte[] {});
	content.append(new byte[] {});

	snacPacket.writeBytes(new byte[] {0, 5});
	snacPacket.writeShort(content.data.length);
	snacPacket.writeBytes(content.data);

        snacPacket.send(MidletMain.session.connection, MidletMain.session.nextSeq());
    }
}
