package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One Mail.Ru Agent (MRIM) packet: the 44-byte little-endian header (magic, protocol version,
 * sequence, type, payload length, sender address and port, 16 reserved bytes) and the payload.
 */
public final class Packet {

    /** The first UL of every packet. */
    public static final long MAGIC = 0xDEADBEEFL;

    /** The length of the header. */
    public static final int HEADER_LENGTH = 44;

    /** The packet's sequence number; an answer carries the sequence of its request. */
    public long sequence = 0L;

    /** The packet type (MRIM_CS_...). */
    public long type = 0L;

    /** The protocol version the packet is written in, major in the high 16 bits. */
    public long protocolVersion = 0L;

    /** The payload, written by the senders. */
    public ByteArrayOutputStream payload = new ByteArrayOutputStream();

    public Packet() {
    }

    /**
     * Writes the header and the payload to the stream in one write.
     */
    public void writeTo(OutputStream out) throws IOException {
        byte[] data = payload.toByteArray();
        byte[] packet = new byte[HEADER_LENGTH + data.length];
        Codec.writeInt(packet, 0, MAGIC);
        Codec.writeInt(packet, 4, protocolVersion);
        Codec.writeInt(packet, 8, sequence);
        Codec.writeInt(packet, 12, type);
        Codec.writeInt(packet, 16, data.length);
        System.arraycopy(data, 0, packet, HEADER_LENGTH, data.length);
        synchronized (out) {
            out.write(packet);
            out.flush();
        }
    }

    /**
     * Reads one packet from the stream. A stream that ends, or bytes that are no MRIM header,
     * throw IOException.
     */
    public static Packet readFrom(InputStream in) throws IOException {
        DataInputStream stream = new DataInputStream(in);
        byte[] header = new byte[HEADER_LENGTH];
        stream.readFully(header);
        if (Codec.readInt(header, 0) != MAGIC) {
            throw new IOException("Not an MRIM packet");
        }
        Packet packet = new Packet();
        packet.protocolVersion = Codec.readInt(header, 4);
        packet.sequence = Codec.readInt(header, 8);
        packet.type = Codec.readInt(header, 12);
        byte[] data = new byte[(int) Codec.readInt(header, 16)];
        stream.readFully(data);
        packet.payload.write(data);
        return packet;
    }
}
