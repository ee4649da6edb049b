package unnamed;

/**
 * Capability helpers of the ICQ location info (SNAC 02/04).
 */
public final class ProtocolUtil {

	/**
	 * One 16-byte capability entry that carries an extended status word (4096 and above) in
	 * its last two bytes.
	 */
	public static byte[] encodeStatusCapability(int status) {
		byte[] capability = new byte[16];
		capability[14] = (byte) (status >> 8);
		capability[15] = (byte) status;
		return capability;
	}
}
