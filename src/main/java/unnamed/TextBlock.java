/*
 * Builds and sends roster-edit, roster-request, authorization-reply and capability packets, each a
 * static method that fills one SnacPacket and sends it on the session's connection with a number
 * from session.getSequence(). The roster item bodies share one layout: a two-byte name length, the
 * name bytes, group id, item id, item type, then a two-byte length and a block of tags. The add
 * and update item methods build their tags in a second SnacPacket used only as a buffer, then copy
 * its bytes past the header into the real packet. No state is kept between calls.
 */
package unnamed;

import com.mirorix.mandarin.main.Log;
import com.mirorix.mandarin.main.MidletMain;

import java.io.IOException;

/**
 * Senders of the ICQ roster packets (SNAC family 0x13: add, update and delete an item, the
 * privacy mode, the roster request, the authorization reply) and of the capabilities (SNAC 02/04).
 */
public class TextBlock {

    public TextBlock() {
    }

    public static void sendPrivacyMode(IcqSession session, int privacyItemId, int privacyMode) throws IOException {

        // An id of -1 means no privacy item is known, so nothing is sent and only a log line is
        // written.
        if (privacyItemId != -1) {

            final SnacPacket packet = new SnacPacket(19, 9, 0, 0, 8L);

            // Laid out like a roster item: empty name (length 0), group 0, the privacy item id,
            // type 4, then a tag block of 5 bytes, which is the two-byte tag 202, the two-byte
            // length 1 and the one-byte mode.
            packet.writeShort(0);
            packet.writeShort(0);
            packet.writeShort(privacyItemId);
            packet.writeShort(4);
            packet.writeShort(5);

            packet.writeShort(202);
            packet.writeShort(1);

            packet.writeByte(privacyMode);
            packet.send(session.connection, session.getSequence());
        } else {
            Log.print("No private buddy");
        }
    }

    public static void sendAddEntry(IcqSession session, String name, int itemId, int itemType) throws IOException {

        final SnacPacket packet = new SnacPacket(19, 8, 0, 0, 9L);

        // The prefix counts the bytes of the name in the platform default charset, not its
        // characters, so it matches the bytes written next.
        packet.writeShort(name.getBytes().length);
        packet.writeBytes(name.getBytes());

        // Group id 0, and the trailing zero is an empty tag block.
        packet.writeShort(0);

        packet.writeShort(itemId);

        packet.writeShort(itemType);

        packet.writeShort(0);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendDeleteEntry(IcqSession session, String name, int itemId, int itemType) throws IOException {

        // Same body as sendAddEntry; only the subtype differs, 10 instead of 8.
        final SnacPacket packet = new SnacPacket(19, 10, 0, 0, 9L);

        packet.writeShort(name.getBytes().length);
        packet.writeBytes(name.getBytes());

        packet.writeShort(0);

        packet.writeShort(itemId);

        packet.writeShort(itemType);

        packet.writeShort(0);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendRosterRequest(IcqSession session) throws IOException {

        // The request has no body beyond the packet header.
        final SnacPacket packet = new SnacPacket(19, 4, 0, 0, 6L);
        packet.send(session.connection, session.getSequence());
    }

    public static void sendAddItem(IcqSession session, byte[] name, int groupId, int itemId,
            int itemType, boolean awaitingAuth, byte[] nick) throws IOException {

        final SnacPacket packet = new SnacPacket(19, 8, 0, 0, 6L);

        packet.writeShort(name.length);
        packet.writeBytes(name);

        packet.writeShort(groupId);
        packet.writeShort(itemId);
        packet.writeShort(itemType);

        final SnacPacket tlvBlock = new SnacPacket(19, 8, 0, 0, 6L);

        // When authorization is awaited, tag 102 is added with no value.
        if (awaitingAuth) {
            tlvBlock.addTlv(102, new byte[0]);
        }

        // The nick becomes tag 305 only when given; a null nick adds no tag.
        if (nick != null) {
            tlvBlock.addTlv(305, nick);
        }

        // only the tags are sent, without the first 10 bytes of the helper packet
        final byte[] tlvData = new byte[tlvBlock.getStream().toByteArray().length - 10];
        System.arraycopy(tlvBlock.getStream().toByteArray(), 10, tlvData, 0, tlvBlock.getStream().toByteArray().length - 10);

        // The length prefix counts only the copied tag bytes, not the helper packet's header.
        packet.writeShort(tlvData.length);
        packet.writeBytes(tlvData);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendUpdateItem(IcqSession session, byte[] name, int groupId, int itemId,
            int itemType, boolean awaitingAuth, byte[] nick) throws IOException {

        // Built exactly like sendAddItem but with subtype 9, so an existing item is rewritten.
        final SnacPacket packet = new SnacPacket(19, 9, 0, 0, 6L);

        packet.writeShort(name.length);
        packet.writeBytes(name);

        packet.writeShort(groupId);
        packet.writeShort(itemId);
        packet.writeShort(itemType);

        final SnacPacket tlvBlock = new SnacPacket(19, 9, 0, 0, 6L);

        if (awaitingAuth) {
            tlvBlock.addTlv(102, new byte[0]);
        }

        if (nick != null) {
            tlvBlock.addTlv(305, nick);
        }

        // only the tags are sent, without the first 10 bytes of the helper packet
        final byte[] tlvData = new byte[tlvBlock.getStream().toByteArray().length - 10];
        System.arraycopy(tlvBlock.getStream().toByteArray(), 10, tlvData, 0, tlvBlock.getStream().toByteArray().length - 10);

        packet.writeShort(tlvData.length);
        packet.writeBytes(tlvData);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendAuthReply(IcqSession session, String uin, boolean granted, byte[] reason) throws IOException {

        final SnacPacket packet = new SnacPacket(19, 26, 0, 0, 6L);

        // This uin prefix is a single byte, unlike the two-byte prefixes elsewhere, so the uin's
        // byte length must fit in 0 to 255.
        packet.writeByte(uin.getBytes().length);
        packet.writeBytes(uin.getBytes());

        // A grant is sent as 1 and a refusal as 0.
        packet.writeByte(granted ? 1 : 0);

        // The reason must not be null; an empty array gives a zero length with no bytes after it.
        packet.writeShort(reason.length);
        packet.writeBytes(reason);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendXStatus(IcqSession session, int xStatusId, int statusCode) throws IOException {

        final String appVersion = MidletMain.midletMain.getAppProperty("MIDlet-Version");
        // The version must read "major.minor" with integer parts: "1.25" gives 1 and 25, while a
        // version with no dot or with a second dot such as "1.2.3" makes the parsing throw.
        final int majorVersion = Integer.parseInt(appVersion.substring(0, appVersion.indexOf(".")));
        final int minorVersion = Integer.parseInt(appVersion.substring(appVersion.indexOf(".") + 1));

        final SnacPacket packet = new SnacPacket(2, 4, 0, 0, 4L);

        final ByteAccumulator out = new ByteAccumulator();

        out.append(new byte[]{});

        out.append(new byte[]{});

        // Comparing on the literal keeps a missing Test property from throwing; only the exact
        // text "true" matches.
        if ("true".equals(MidletMain.midletMain.getAppProperty("Test"))) {
            out.append(new byte[]{});
        }

        out.append(new byte[]{});
        out.append(new byte[]{});
        out.append(new byte[]{});
        out.append(new byte[]{});
        out.append(new byte[]{});

        // An id of -1 means no extended status, so no entry from XStatusTable is appended.
        if (xStatusId != -1) {
            out.append(XStatusTable.get(xStatusId));
        }

        // Only codes of 4096 and above add a capability built by encodeStatusCapability.
        if (statusCode >= 4096) {
            out.append(ProtocolUtil.encodeStatusCapability(statusCode));
        }

        // The capabilities go out as one tag: the two bytes 0 and 5, a two-byte length, then every
        // appended byte.
        packet.writeBytes(new byte[]{0, 5});
        packet.writeShort(out.data.length);
        packet.writeBytes(out.data);
        packet.send(session.connection, session.getSequence());
    }
}
