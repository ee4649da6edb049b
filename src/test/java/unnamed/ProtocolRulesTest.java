/*
 * Checks the client's OSCAR framing. SnacPacket.send must write exactly one FLAP frame on channel
 * 2 that carries the SNAC header and body, and it must refuse a null client. IcqSession.readFrame
 * must skip a keep-alive frame and fail on a frame that is cut short. The session's sequence
 * numbers must stay within 1..0x7FFF and repeat. Frames here are built with IcqStandIn's Buf, so
 * both sides use the same big-endian layout.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

import standin.IcqStandIn.Buf;

/**
 * FLAP/SNAC framing (SnacPacket, IcqSession.readFrame) and the session's sequence numbers.
 */
public class ProtocolRulesTest {

    /**
     * The FLAP header is the byte 0x2A, a channel byte, a 16-bit sequence number and a 16-bit data
     * length, followed by the data.
     */
    private static byte[] flap(int channel, int sequence, byte[] data) {
        return new Buf().u8(0x2A).u8(channel).u16(sequence).u16(data.length).bytes(data).toBytes();
    }

    /**
     * Wraps the SNAC header (family, subtype, flags 0, request id 0) and the data in a channel-2
     * frame with sequence number 1.
     */
    private static byte[] snac(int family, int subtype, byte[] data) {
        return flap(2, 1, new Buf().u16(family).u16(subtype).u16(0).u32(0).bytes(data).toBytes());
    }

    @Test
    public void snacIsSentAsOneFlapFrameOnChannelTwo() throws IOException {
        SocketClient client = new SocketClient();
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        client.output = wire;
        SnacPacket packet = new SnacPacket(0x13, 0x08, 0, 0, 0x10006L);
        packet.writeShort(0x0102);
        packet.writeByte(7);
        packet.addTlv(0x131, new byte[] {'B'});
        packet.send(client, 0x1234);
        // The length is 18: 10 header bytes, 2 for the short, 1 for the byte, and 5 for the TLV (4
        // header bytes and 'B'). The request id 0x10006 is the last constructor argument.
        byte[] expected = new Buf().u8(0x2A).u8(2).u16(0x1234).u16(18)
                .u16(0x13).u16(0x08).u16(0).u32(0x10006L).u16(0x0102).u8(7).tlv(0x131, new byte[] {'B'}).toBytes();
        assertArrayEquals(expected, wire.toByteArray());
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
        Buf stream = new Buf().bytes(flap(5, 9, new byte[0])).bytes(data).bytes(flap(2, 3, new byte[] {1, 2, 3}));
        byte[] wire = stream.toBytes();
        // The last byte is dropped, so the third frame, which declares 3 data bytes, ends one byte
        // short.
        client.input = new ByteArrayInputStream(wire, 0, wire.length - 1);
        // The channel-5 keep-alive is skipped, and the whole second frame comes back, FLAP header
        // included.
        assertArrayEquals(data, IcqSession.readFrame(client));
        try {
            IcqSession.readFrame(client);
            fail("a frame cut short must fail");
        } catch (IOException expected) {
        }
        IcqSession session = new IcqSession();
        int first = session.getSequence();
        assertTrue(first > 0 && first <= 0x7FFF);
        // After 0x7FFF more calls the value returns to the first one, so the counter cycles
        // through 0x7FFF values.
        for (int i = 0; i < 0x7FFF; i++) {
            assertTrue(session.getSequence() <= 0x7FFF);
        }
        assertEquals(first, session.getSequence());
    }
}
