package unnamed;

import java.io.PrintStream;

/**
 * Debug output: prints bytes as one line of hex pairs after a prefix.
 */
public final class HexDump {

	private static final String DIGITS = "0123456789ABCDEF";

	public static void dump(PrintStream out, byte[] data, String prefix) {
		StringBuffer line = new StringBuffer(prefix);
		for (int i = 0; i < data.length; i++) {
			line.append(DIGITS.charAt((data[i] >> 4) & 0x0F));
			line.append(DIGITS.charAt(data[i] & 0x0F));
			line.append(' ');
		}
		out.println(line.toString());
	}
}
