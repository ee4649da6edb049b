package unnamed;

import com.mirorix.mandarin.main.Log;
import com.mirorix.mandarin.main.MidletMain;

import java.io.IOException;

public class TextBlock {

    public TextBlock() {
    }

    public static void sendPrivateBuddy(IcqSession session, int communityId, int buddyId) throws IOException {

        if (communityId != -1) {

            final SnacPacket packet = new SnacPacket(19, 9, 0, 0, 8L);

            packet.writeByte(0);
            packet.writeByte(0);
            packet.writeByte(communityId);
            packet.writeByte(4);
            packet.writeByte(5);

            packet.writeByte(202);
            packet.writeByte(1);

            packet.writeInt(buddyId);
            packet.send(session.connection, session.getSequence());
        } else {
            Log.print("No private buddy");
        }
    }

    public static void sendLookupRequest(IcqSession session, String name, int communityId, int pageFrom) throws IOException {

        final SnacPacket packet = new SnacPacket(19, 8, 0, 0, 9L);

        packet.writeByte(name.getBytes().length);
        packet.writeBytes(name.getBytes());

        packet.writeByte(0);

        packet.writeByte(communityId);

        packet.writeByte(pageFrom);

        packet.writeByte(0);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendUpdateRequest(IcqSession session, String name, int communityId, int pageFrom) throws IOException {

        final SnacPacket packet = new SnacPacket(19, 10, 0, 0, 9L);

        packet.writeByte(name.getBytes().length);
        packet.writeBytes(name.getBytes());

        packet.writeByte(0);

        packet.writeByte(communityId);

        packet.writeByte(pageFrom);

        packet.writeByte(0);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendPing(IcqSession session) throws IOException {

        final SnacPacket packet = new SnacPacket(19, 4, 0, 0, 6L);
        packet.send(session.connection, session.getSequence());
    }

    public static void sendAvatarUpload(IcqSession session, byte[] avatar, int width, int height,
            int size, boolean paddingLength, byte[] teq) throws IOException {

        final SnacPacket packet = new SnacPacket(19, 8, 0, 0, 6L);

        packet.writeByte(avatar.length);
        packet.writeBytes(avatar);

        packet.writeByte(width);
        packet.writeByte(height);
        packet.writeByte(size);

        final SnacPacket avatarPacketBlock = new SnacPacket(19, 8, 0, 0, 6L);

        if (paddingLength) {
            avatarPacketBlock.writeTag(102, new byte[0]);
        }

        if (teq != null) {
            avatarPacketBlock.writeTag(305, teq);
        }

        // only the tags are sent, without the first 10 bytes of the helper packet
        final byte[] avatarData = new byte[avatarPacketBlock.getBuffer().toByteArray().length - 10];
        System.arraycopy(avatarPacketBlock.getBuffer().toByteArray(), 10, avatarData, 0, avatarPacketBlock.getBuffer().toByteArray().length - 10);

        packet.writeByte(avatarData.length);
        packet.writeBytes(avatarData);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendAvatarUpdate(IcqSession session, byte[] avatar, int width, int height,
            int size, boolean paddingLength, byte[] teq) throws IOException {

        final SnacPacket packet = new SnacPacket(19, 9, 0, 0, 6L);

        packet.writeByte(avatar.length);
        packet.writeBytes(avatar);

        packet.writeByte(width);
        packet.writeByte(height);
        packet.writeByte(size);

        final SnacPacket avatarPacketBlock = new SnacPacket(19, 9, 0, 0, 6L);

        if (paddingLength) {
            avatarPacketBlock.writeTag(102, new byte[0]);
        }

        if (teq != null) {
            avatarPacketBlock.writeTag(305, teq);
        }

        // only the tags are sent, without the first 10 bytes of the helper packet
        final byte[] avatarData = new byte[avatarPacketBlock.getBuffer().toByteArray().length - 10];
        System.arraycopy(avatarPacketBlock.getBuffer().toByteArray(), 10, avatarData, 0, avatarPacketBlock.getBuffer().toByteArray().length - 10);

        packet.writeByte(avatarData.length);
        packet.writeBytes(avatarData);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendMessage(IcqSession session, String data, boolean groupId, byte[] teq) throws IOException {

        final SnacPacket packet = new SnacPacket(19, 26, 0, 0, 6L);

        packet.writeInt(data.getBytes().length);
        packet.writeBytes(data.getBytes());

        packet.writeInt(groupId ? 1 : 0);

        packet.writeByte(teq.length);
        packet.writeBytes(teq);

        packet.send(session.connection, session.getSequence());
    }

    public static void sendClientInfo(IcqSession session, int communityId, int pageFrom) throws IOException {

        final String appVersion = MidletMain.midletMain.getAppProperty("MIDlet-Version");
        final int majorVersion = Integer.parseInt(appVersion.substring(0, appVersion.indexOf(".")));
        final int minorVersion = Integer.parseInt(appVersion.substring(appVersion.indexOf(".") + 1));

        final SnacPacket packet = new SnacPacket(2, 4, 0, 0, 4L);

        final ByteAccumulator out = new ByteAccumulator();

        out.append(new byte[]{});

        out.append(new byte[]{});

        if ("true".equals(MidletMain.midletMain.getAppProperty("Test"))) {
            out.append(new byte[]{});
        }

        out.append(new byte[]{});
        out.append(new byte[]{});
        out.append(new byte[]{});
        out.append(new byte[]{});
        out.append(new byte[]{});

        if (communityId != -1) {
            byte[] v = XStatusTable.get(communityId);
            out.append(v);
        }

        if (pageFrom >= 4096) {
            byte[] v = ProtocolUtil.encodeLength(pageFrom);
            out.append(v);
        }

        packet.writeBytes(new byte[]{0, 5});
        packet.writeByte(out.data.length);
        packet.writeBytes(out.data);
        packet.send(session.connection, session.getSequence());
    }
}
