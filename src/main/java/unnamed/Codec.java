package unnamed;

/**
 * Roster id making for the ICQ senders, and the little-endian encoders of the Mail.Ru Agent (MRIM)
 * senders: UL is an unsigned 32-bit number, LPS an UL length followed by the bytes.
 */
public final class Codec {

	/**
	 * A new roster id for a group or an item, unique in the roster of the session being served
	 * (see IdGenerator); the screen the item is added from is not needed for it.
	 */
	public static int newRosterId(Object screen) {
		return IdGenerator.next();
	}

	/**
	 * Writes the low 32 bits of value at offset, least significant byte first (an UL).
	 */
	public static void writeInt(byte[] buffer, int offset, long value) {
		for (int i = 0; i < 4; i++) {
			buffer[offset + i] = (byte) (value >> (i << 3));
		}
	}

	/**
	 * Writes value in 8 bytes at offset, least significant byte first.
	 */
	public static void writeLong(byte[] buffer, int offset, long value) {
		for (int i = 0; i < 8; i++) {
			buffer[offset + i] = (byte) (value >> (i << 3));
		}
	}

	/**
	 * Returns the UL at offset.
	 */
	public static long readInt(byte[] buffer, int offset) {
		long value = 0L;
		for (int i = 3; i >= 0; i--) {
			value = (value << 8) | (buffer[offset + i] & 0xFF);
		}
		return value;
	}

	/**
	 * Returns value as an UL.
	 */
	public static byte[] encodeUInt32(long value) {
		byte[] data = new byte[4];
		writeInt(data, 0, value);
		return data;
	}

	/**
	 * Returns the bytes as an LPS.
	 */
	public static byte[] encodeByteArray(byte[] data) {
		byte[] lps = new byte[4 + data.length];
		writeInt(lps, 0, data.length);
		System.arraycopy(data, 0, lps, 4, data.length);
		return lps;
	}

	/**
	 * Returns the text in cp1251 as an LPS.
	 */
	public static byte[] encodeString(String text) {
		return encodeByteArray(FadeScreen.encodeCp1251(text));
	}
}
