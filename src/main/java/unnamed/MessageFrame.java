package unnamed;

public final class MessageFrame {
	
	public final int dataLength;
	
	public final byte[] data;
	
	public MessageFrame(byte[] header) {
		if(header.length > 0) {
			// An empty buffer gives dataLength -1 and null data.
			this.dataLength = ByteUtils.getWord(header, 4);
			this.data = header;
		} else {
			this.dataLength = -1;
			this.data = null;
		}
	}
	
	public MessageFrame(int channel, int sequence, int dataLength) {
		this.dataLength = dataLength;
		// Six header bytes: 0x2A, the channel, then sequence and dataLength, each two bytes, high
		// byte first.
		this.data = new byte[] {
			0x2A,
			(byte) channel,
			(byte) (sequence >> 8),
			(byte) sequence,
			(byte) (dataLength >> 8),
			(byte) dataLength
		};
	}
	
}
