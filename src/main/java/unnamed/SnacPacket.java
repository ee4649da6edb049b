package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * One SNAC: the 10-byte SNAC header (family, subtype, two flag bytes, request id) followed by the
 * data the callers write, sent as one FLAP frame on channel 2. All numbers are big-endian.
 */
public final class SnacPacket {

	private final ByteArrayOutputStream stream = new ByteArrayOutputStream();

	public SnacPacket(int family, int subtype, int flagA, int flagB, long requestId) {
		writeShort(family);
		writeShort(subtype);
		stream.write(flagA);
		stream.write(flagB);
		writeShort((int) (requestId >> 16));
		writeShort((int) requestId);
	}

	/**
	 * Writes one big-endian word.
	 */
	public final void writeShort(int value) {
		stream.write(value >> 8);
		stream.write(value);
	}

	/**
	 * Writes one byte.
	 */
	public final void writeByte(int value) {
		stream.write(value);
	}

	public final void writeBytes(byte[] data) {
		stream.write(data, 0, data.length);
	}

	/**
	 * Writes the string's bytes, with no length before them.
	 */
	public final void writeString(String text) {
		writeBytes(text.getBytes());
	}

	/**
	 * Writes one TLV: type word, length word, value.
	 */
	public final void addTlv(int type, byte[] value) {
		writeShort(type);
		writeShort(value.length);
		writeBytes(value);
	}

	/**
	 * The SNAC header and everything written so far.
	 */
	public final ByteArrayOutputStream getStream() {
		return stream;
	}

	/**
	 * Sends the SNAC as one FLAP frame on channel 2 with the given FLAP sequence number. A null
	 * connection (not connected) throws IOException.
	 */
	public final void send(SocketClient connection, int sequence) throws IOException {
		if (connection == null) {
			throw new IOException("Not connected");
		}
		HexDump.dump(System.out, IcqSession.sendFrame(connection, 2, sequence, stream.toByteArray()), "<< SNAC: ");
	}
}
