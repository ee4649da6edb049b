/*
 * Draws a timed transition between two images and converts strings to and from bytes. drawFrame is
 * called once per frame: one image fills the screen while the other is drawn centred and scaled,
 * and the call returns false once the scale reaches its end. The static helpers try the platform's
 * modified UTF-8 first. If that throws, they fall back to a single-byte mapping for Cyrillic
 * letters.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FadeScreen implements Transition {
	private Image oldImage = null;
	private Image newImage = null;
	private long duration = 0;
	/**
	 * Zero means the current run has not drawn a frame yet; drawFrame sets it on its first call
	 * and clears it when the run ends, so the object can run again.
	 */
	private long startTime = 0;
	/**
	 * When true, the new image fills the screen and the old one is scaled; when false, the roles
	 * swap.
	 */
	private boolean reverse;
	private KeyMapper canvas = null;

	public FadeScreen(KeyMapper keyMapper, long length, boolean reverseOrder) {
		canvas = keyMapper;
		// Milliseconds, the same unit as the Date.getTime differences that drawFrame uses.
		duration = 500L;
		reverse = reverseOrder;
	}

	public final void setNewImage(Image image) {
		newImage = image;
	}

	public final void setOldImage(Image image) {
		oldImage = image;
	}

	public final boolean drawFrame(Graphics g) {
		long now = new Date().getTime();
		if (startTime == 0) {
			startTime = now;
		}

		long elapsed = now - startTime;
		// Counts down from 100 to 0 and is clamped to that range. For example, 125 ms elapsed of
		// 500 gives 100 - 25 = 75.
		int percent = 100 - (int) (100 * elapsed / duration);
		if (percent > 100) {
			percent = 100;
		} else if (percent < 0) {
			percent = 0;
		}

		if (reverse) {
			g.drawImage(newImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			// In this branch the old image grows from 0 to 100 percent as percent falls.
			Image img = Draw.scaleImage(oldImage, 100 - percent);
			// Centres the scaled image on the canvas, one pixel above the true centre.
			g.drawImage(
				img, 
				canvas.getWidth() / 2 - img.getWidth() / 2, 
				canvas.getHeight() / 2 - img.getHeight() / 2 - 1, 
				Graphics.LEFT | Graphics.TOP
			);
		} else {
			g.drawImage(oldImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			// In this branch the new image shrinks from 100 to 0 percent as time passes.
			Image img = Draw.scaleImage(newImage, percent);
			g.drawImage(
				img, 
				canvas.getWidth() / 2 - img.getWidth() / 2, 
				canvas.getHeight() / 2 - img.getHeight() / 2 - 1, 
				Graphics.LEFT | Graphics.TOP
			);
		}

		if (percent == 0) {
			// Resetting the start time makes the next drawFrame begin a fresh run.
			startTime = 0L;
			return false;
		}

		return true;
	}

	public FadeScreen() {
	}

	/**
	 * Byte i is written for character i, so the result lines up only when the default encoding
	 * gives one byte per character.
	 */
	public static byte[] encodeCp1251(String string) {
		byte[] bytes = string.getBytes();

		for (int i = 0; i < string.length(); i++) {
			char c;
			switch (c = string.charAt(i)) {
				case '\u0401':
					bytes[i] = -88;
					break;
				case '\u0451':
					bytes[i] = -72;
					break;
				case '\u0404':
					bytes[i] = -86;
					break;
				case '\u0454':
					bytes[i] = -70;
					break;
				case '\u0406':
					bytes[i] = -78;
					break;
				case '\u0456':
					bytes[i] = -77;
					break;
				case '\u0407':
					bytes[i] = -81;
					break;
				case '\u0457':
					bytes[i] = -65;
					break;
				case '\u0490':
					bytes[i] = -91;
					break;
				case '\u0491':
					bytes[i] = -76;
					break;
				default:
					// Characters that are neither listed nor in 1040..1103 keep the default
					// encoding's byte. For example, 1041 becomes 192 + 1 = 193.
					if (c < 1040 || c > 1103) {
						continue;
					}
					bytes[i] = (byte) (192 + (c - 1040));
					break;
			}
		}

		return bytes;
	}

	public static String decodeCp1251(byte[] data, int offset, int len) {
		StringBuffer sb = new StringBuffer(len);

		for (int i = 0; i < len; i++) {
			// Masking turns the signed byte into 0..255 before the lookup.
			int c = data[i + offset] & 0xFF;

			try {
				switch (c) {
					case 168:
						sb.append('\u0401');
						break;
					case 184:
						sb.append('\u0451');
						break;
					case 170:
						sb.append('\u0404');
						break;
					case 186:
						sb.append('\u0454');
						break;
					case 178:
						sb.append('\u0406');
						break;
					case 179:
						sb.append('\u0456');
						break;
					case 175:
						sb.append('\u0407');
						break;
					case 191:
						sb.append('\u0457');
						break;
					case 165:
						sb.append('\u0490');
						break;
					case 180:
						sb.append('\u0491');
						break;
					default:
						if (c < 192 || c > 255) {
							sb.append((char) (c & 0xFF));
							break;
						}
						// This is the inverse of the encoder's offset, so 193 becomes 1041. Bytes
						// below 192 that are not listed become the character with the same value.
						sb.append((char)(c + 1040 - 192));
						break;
				}
			} catch (Exception e) {
				sb.append('?');
			}
		}

		return sb.toString();
	}

	public static String decodeString(byte[] data, int offset, int length, boolean supportsUtf) {
		// Returns null when offset plus length exceeds the array.
		if (data.length < offset + length) {
			return null;
		} else {
			int trimmedLength = length;

			// Trailing zero bytes are ignored
			while (trimmedLength > 0 && data[offset + trimmedLength - 1] == 0) {
				trimmedLength--;
			}

			if (supportsUtf) {
				try {
					// readUTF expects a two-byte length prefix before the data
					byte[] ndat = new byte[trimmedLength + 2];
					ndat[0] = (byte) (trimmedLength >> 8);
					ndat[1] = (byte) trimmedLength;
					System.arraycopy(data, offset, ndat, 2, trimmedLength);
					ByteArrayInputStream bai = new ByteArrayInputStream(ndat);
					DataInputStream dis = new DataInputStream(bai);
					return dis.readUTF();
				} catch (Exception e) {
					;
				}
			}

			return decodeCp1251(data, offset, trimmedLength);
		}
	}

	public static byte[] encodeString(String string, boolean supportsUtf) {
		try {
			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bao);
			// writeUTF throws when the encoded form exceeds 65535 bytes, and the single-byte
			// encoder is then used.
			dos.writeUTF(string);
			byte[] d = bao.toByteArray();
			// Drop the two-byte length prefix written by writeUTF
			byte[] ndat = new byte[d.length - 2];
			System.arraycopy(d, 2, ndat, 0, d.length - 2);
			return ndat;
		} catch (Exception e) {
			return encodeCp1251(string);
		}
	}
}
