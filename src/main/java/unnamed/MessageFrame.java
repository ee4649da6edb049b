package unnamed;

public final class MessageFrame {
	
	public final int code;
	
	public final byte[] data;
	
	public MessageFrame(byte[] initial) {
		if(initial.length > 0) {
			// An empty buffer gives code -1 and null data.
			this.code = ByteUtils.getWord(initial, 4);
			this.data = initial;
		} else {
			this.code = -1;
			this.data = null;
		}
	}
	
	public MessageFrame(int operationId, int length, int tid) {
		this.code = tid;
		// Six header bytes: 0x2A, the operation id, then length and tid, each two bytes, high byte
		// first.
		this.data = new byte[] {
			0x2A,
			(byte) operationId,
			(byte) (length >> 8),
			(byte) length,
			(byte) (tid >> 8),
			(byte) tid
		};
	}
	
}
