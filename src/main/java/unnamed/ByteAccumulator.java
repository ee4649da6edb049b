/*
 * Grows a byte array by copying the old contents and each appended chunk into one new array.
 */
package unnamed;

public final class ByteAccumulator {
	public byte[] data = new byte[0];

	public ByteAccumulator() {
		data = new byte[0];
	}

	public final byte[] append(byte[] byteArray) {
		byte[] newData = new byte[data.length + byteArray.length];
		System.arraycopy(data, 0, newData, 0, data.length);
		System.arraycopy(byteArray, 0, newData, data.length, byteArray.length);
		data = newData;
		return data;
	}
}
