package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.mirorix.mandarin.main.ContactItem;
import com.mirorix.mandarin.main.Phone;

/**
 * FLAP/SNAC framing (SnacPacket, MessageFrame, IcqSession.readFrame) and the reader thread
 * (PacketParser) on bytes laid out the way the ICQ stand-in sends them.
 */
public class ProtocolRulesTest {

    /** A big-endian byte builder for the server's side. */
    private static final class Bytes {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Bytes u8(int v) {
            out.write(v);
            return this;
        }

        Bytes u16(int v) {
            return u8(v >> 8).u8(v);
        }

        Bytes u32(long v) {
            return u16((int) (v >> 16)).u16((int) v);
        }

        Bytes bytes(byte[] b) {
            out.write(b, 0, b.length);
            return this;
        }

        Bytes tlv(int type, byte[] value) {
            return u16(type).u16(value.length).bytes(value);
        }

        Bytes item(String name, int gid, int iid, int type, byte[] tlvs) {
            byte[] n = name.getBytes(StandardCharsets.UTF_8);
            return u16(n.length).bytes(n).u16(gid).u16(iid).u16(type).u16(tlvs.length).bytes(tlvs);
        }

        byte[] get() {
            return out.toByteArray();
        }
    }

    private static byte[] flap(int channel, int sequence, byte[] data) {
        return new Bytes().u8(0x2A).u8(channel).u16(sequence).u16(data.length).bytes(data).get();
    }

    private static byte[] snac(int family, int subtype, byte[] data) {
        return flap(2, 1, new Bytes().u16(family).u16(subtype).u16(0).u32(0).bytes(data).get());
    }

    @Test
    public void snacIsSentAsOneFlapFrameOnChannelTwo() throws IOException {
        SocketClient client = new SocketClient();
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        client.output = wire;
        SnacPacket packet = new SnacPacket(0x13, 0x08, 0, 0, 0x10006L);
        packet.writeByte(0x0102);
        packet.writeInt(7);
        packet.addTlv(0x131, new byte[] {'B'});
        packet.send(client, 0x1234);
        byte[] expected = new Bytes().u8(0x2A).u8(2).u16(0x1234).u16(18)
                .u16(0x13).u16(0x08).u16(0).u32(0x10006L).u16(0x0102).u8(7).tlv(0x131, new byte[] {'B'}).get();
        assertArrayEquals(expected, wire.toByteArray());
        assertArrayEquals(new byte[] {0x2A, 5, 0x7F, (byte) 0xFF, 0, 0}, new MessageFrame(5, 0x7FFF, 0).data);
        try {
            packet.send(null, 1);
            fail("sending while offline must fail");
        } catch (IOException expectedOffline) {
        }
    }

    @Test
    public void readFrameSkipsKeepAlivesAndFailsOnATruncatedFrame() throws IOException {
        SocketClient client = new SocketClient();
        byte[] data = snac(1, 3, new byte[] {0, 1});
        Bytes stream = new Bytes().bytes(flap(5, 9, new byte[0])).bytes(data).bytes(flap(2, 3, new byte[] {1, 2, 3}));
        byte[] wire = stream.get();
        client.input = new ByteArrayInputStream(wire, 0, wire.length - 1);
        assertArrayEquals(data, IcqSession.readFrame(client));
        try {
            IcqSession.readFrame(client);
            fail("a frame cut short must fail");
        } catch (IOException expected) {
        }
        IcqSession session = new IcqSession();
        int first = session.getSequence();
        assertTrue(first > 0 && first <= 0x7FFF);
        for (int i = 0; i < 0x7FFF; i++) {
            assertTrue(session.nextSeq() <= 0x7FFF);
        }
        assertEquals(first, session.nextId());
    }

    private ServerSocket server;
    private Socket serverSide;
    private IcqSession session;
    private final Vector<String> events = new Vector<>();

    @Before
    public void connect() throws Exception {
        Phone.start();
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        session = new IcqSession();
        session.connection = new SocketClient();
        session.connection.connect("127.0.0.1", server.getLocalPort());
        serverSide = server.accept();
        session.listener = new IcqListener() {
            public void rosterReceived(IcqSession s) {
                events.add("roster");
            }

            public void statusChanged(IcqSession s, ContactItem buddy) {
                events.add("status " + buddy.uin + " " + buddy.statusIndex + " " + buddy.xStatusIndex);
            }

            public void messageReceived(IcqSession s, String fromUin, String text, byte[] cookie) {
                events.add("message " + fromUin + " " + text);
            }

            public void authRequested(IcqSession s, String fromUin, String reason) {
                events.add("auth " + fromUin + " " + reason);
            }

            public void disconnected(IcqSession s) {
                events.add("disconnected");
            }
        };
    }

    @After
    public void close() throws IOException {
        serverSide.close();
        server.close();
    }

    private static String describe(ContactItem item) {
        return (item.isGroup ? "group " : "buddy ") + item.uin + " gid=" + item.position + " iid=" + item.avatarOffset
                + " kind=" + item.operation + (item.nick == null ? "" : " nick=" + item.nick);
    }

    @Test
    public void rosterIsGroupsEachFollowedByTheirBuddiesWithPrivacyAndLists() throws Exception {
        byte[] none = new byte[0];
        Bytes roster = new Bytes().u8(0).u16(8)
                .item("", 0, 0, 1, new Bytes().tlv(0xC8, new Bytes().u16(1).u16(2).get()).get())
                .item("Work", 2, 0, 1, new Bytes().tlv(0xC8, new Bytes().u16(301).get()).get())
                .item("100009", 9, 900, 0, none)
                .item("100003", 2, 301, 0, new Bytes().tlv(0x66, none).tlv(0x131, "Carol".getBytes(StandardCharsets.UTF_8)).get())
                .item("Friends", 1, 0, 1, none)
                .item("100002", 1, 101, 0, new Bytes().tlv(0x131, "Bob".getBytes(StandardCharsets.UTF_8)).get())
                .item("", 0, 1000, 4, new Bytes().tlv(0xCA, new byte[] {2}).get())
                .item("100002", 0, 1001, 3, none)
                .u32(0);
        byte[] caps = new Bytes().bytes(new byte[16]).bytes(XStatusTable.get(2)).get();
        byte[] text = "Привет".getBytes(StandardCharsets.UTF_16BE);
        OutputStream out = serverSide.getOutputStream();
        out.write(snac(0x13, 0x06, roster.get()));
        out.write(snac(3, 0x0B, new Bytes().u8(6).bytes("100002".getBytes()).u16(0).u16(2)
                .tlv(6, new Bytes().u32(0x0011).get()).tlv(0x0D, caps).get()));
        out.write(snac(4, 7, new Bytes().bytes(new byte[8]).u16(1).u8(6).bytes("100002".getBytes()).u16(0).u16(1)
                .tlv(1, new Bytes().u16(0x50).get()).tlv(2, new Bytes().u16(text.length + 4).bytes(text).get()).get()));
        out.write(snac(3, 0x0C, new Bytes().u8(6).bytes("100002".getBytes()).u16(0).u16(0).get()));
        out.flush();
        new PacketParser(session).start();
        Phone.waitFor("four reports", () -> events.size() == 4);
        serverSide.close();
        Phone.waitFor("the end of the session", () -> events.contains("disconnected"));

        assertEquals("[roster, status 100002 3 2, message 100002 Привет, status 100002 -1 -1, disconnected]", events.toString());
        StringBuilder items = new StringBuilder();
        for (Object item : session.roster) {
            items.append(describe((ContactItem) item)).append('\n');
        }
        assertEquals("group Work gid=2 iid=0 kind=1\n"
                + "buddy 100003 gid=2 iid=301 kind=4 nick=Carol\n"
                + "group Friends gid=1 iid=0 kind=1\n"
                + "buddy 100002 gid=1 iid=101 kind=6 nick=Bob\n"
                + "buddy 100009 gid=9 iid=900 kind=2\n", items.toString());
        assertEquals(1000, session.privacyItemId);
        assertEquals(2, session.privacyMode);
        assertNull(session.connection);
        assertEquals(-1, session.statusIndex);
    }
}
