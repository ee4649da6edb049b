package unnamed;

import com.mirorix.mandarin.main.MidletMain;

import java.io.IOException;
import java.util.Vector;

/**
 * One ICQ (OSCAR) session: its socket, the FLAP sequence, the sign-on and BOS exchange, and the
 * state the reader thread (PacketParser) fills: the roster, the privacy item and the status.
 */
public final class IcqSession {

	/** The ICQ status word sent for each status index. */
	public static final int[] STATUS_CODES = {
		0x0000, // online
		0x0001, // away
		0x0005, // not available
		0x0011, // occupied
		0x0013, // do not disturb
		0x0020, // free for chat
		0x0100, // invisible
		0x3000, // evil
		0x4000, // depression
		0x5000, // at home
		0x6000, // at work
		0x2001  // lunch
	};

	/** Password roasting key of the FLAP sign-on. */
	private static final byte[] ROAST = {
		(byte) 0xF3, 0x26, (byte) 0x81, (byte) 0xC4, 0x39, (byte) 0x86, (byte) 0xDB, (byte) 0x92,
		0x71, (byte) 0xA3, (byte) 0xB9, (byte) 0xE6, 0x53, 0x7A, (byte) 0x95, 0x7C
	};

	/** The socket; null when offline. */
	public SocketClient connection = null;

	public String userId = null;

	/** The status index while online; -1 offline. */
	public int statusIndex = -1;

	/** The roster: ContactItem groups, each followed by its buddies. */
	public Vector roster = new Vector();

	/** Item id of the privacy (permit/deny settings) roster item; -1 none. */
	public int privacyItemId = -1;

	/** The privacy mode stored in that item. */
	public int privacyMode = 1;

	/** Gets the reader thread's reports; may be null. */
	public IcqListener listener = null;

	private int sequence = (int) (System.currentTimeMillis() & 0x3FFF);

	/**
	 * The next FLAP sequence number.
	 */
	public synchronized int getSequence() {
		sequence = (sequence + 1) & 0x7FFF;
		return sequence;
	}

	/**
	 * The status index of an ICQ status word (its low 16 bits); an unknown status counts as
	 * online.
	 */
	public static int statusIndexOf(int code) {
		code &= 0xFFFF;
		for (int i = 0; i < STATUS_CODES.length; i++) {
			if (STATUS_CODES[i] == code) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Signs on with the sign-on server on the already opened connection, then connects to the
	 * BOS server it names, sets the status and asks for the roster. Starts KeepAliveThread and
	 * the reader thread.
	 */
	public void login(String userId, String password, int statusIndex)
			throws LoginFailedException, ProtocolOutdatedException, InterruptedException, IOException, InvalidAddressException {
		SocketClient signOn = connection;
		if (signOn == null) {
			throw new IOException("Not connected");
		}
		String bosAddress = null;
		byte[] cookie = null;
		int error = 0;
		try {
			readFrame(signOn);
			ByteAccumulator hello = new ByteAccumulator();
			hello.append(new byte[] {0, 0, 0, 1});
			hello.append(tlv(1, userId.getBytes()));
			hello.append(tlv(2, roast(password)));
			sendFrame(signOn, 1, getSequence(), hello.data);
			byte[] reply;
			do {
				reply = readFrame(signOn);
			} while (reply[1] != 4);
			for (int pos = 6; pos + 4 <= reply.length;) {
				int type = ByteUtils.getWord(reply, pos);
				int length = ByteUtils.getWord(reply, pos + 2);
				byte[] value = new byte[length];
				System.arraycopy(reply, pos + 4, value, 0, length);
				if (type == 5) {
					bosAddress = new String(value);
				} else if (type == 6) {
					cookie = value;
				} else if (type == 8) {
					error = ByteUtils.getWord(value, 0);
				}
				pos += 4 + length;
			}
		} finally {
			connection = null;
			signOn.close();
		}
		if (error == 0x1B || error == 0x1C) {
			throw new ProtocolOutdatedException();
		}
		if (error != 0 || bosAddress == null || cookie == null) {
			throw new LoginFailedException();
		}

		SocketClient bos = new SocketClient();
		bos.connectTo(bosAddress);
		connection = bos;
		try {
			readFrame(bos);
			ByteAccumulator hello = new ByteAccumulator();
			hello.append(new byte[] {0, 0, 0, 1});
			hello.append(tlv(6, cookie));
			sendFrame(bos, 1, getSequence(), hello.data);
			// the server's family list (SNAC 01/03) says the cookie was taken
			byte[] frame;
			do {
				frame = readFrame(bos);
				if (frame[1] == 4) {
					throw new LoginFailedException();
				}
			} while (frame[1] != 2 || ByteUtils.getWord(frame, 6) != 1 || ByteUtils.getWord(frame, 8) != 3);

			this.userId = userId;
			if (MidletMain.session == null || MidletMain.session == this) {
				MidletMain.session = this;
				MidletMain.userId = userId;
			}
			TextBlock.sendXStatus(this, MidletMain.xStatusId, STATUS_CODES[statusIndex]);
			setStatus(statusIndex);
			TextBlock.sendRosterRequest(this);
			// client ready
			new SnacPacket(1, 2, 0, 0, 2).send(bos, getSequence());
		} catch (IOException e) {
			connection = null;
			bos.close();
			throw e;
		} catch (LoginFailedException e) {
			connection = null;
			bos.close();
			throw e;
		}

		PacketParser parser = new PacketParser(this);
		if (MidletMain.session == this) {
			MidletMain.packetParser = parser;
		}
		parser.start();
		new KeepAliveThread(this).start();
	}

	/**
	 * Sends the status (SNAC 01/1E) and keeps it as the session's status.
	 */
	public void setStatus(int statusIndex) throws IOException {
		SnacPacket packet = new SnacPacket(1, 0x1E, 0, 0, 0x1E);
		packet.addTlv(6, new byte[] {0, 0, (byte) (STATUS_CODES[statusIndex] >> 8), (byte) STATUS_CODES[statusIndex]});
		packet.send(connection, getSequence());
		this.statusIndex = statusIndex;
		if (MidletMain.session == this) {
			MidletMain.statusId = statusIndex;
		}
	}

	/**
	 * Closes the connection; the reader thread then reports the session offline.
	 */
	public void disconnect() {
		SocketClient socket = connection;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads one FLAP frame: the 6-byte header followed by its data. Keep-alive frames are
	 * skipped.
	 */
	static byte[] readFrame(SocketClient socket) throws IOException {
		while (true) {
			byte[] header = socket.readFully(6);
			MessageFrame frameHeader = new MessageFrame(header);
			byte[] data = socket.readFully(frameHeader.dataLength);
			if (header[1] == 5) {
				continue;
			}
			byte[] frame = new byte[6 + data.length];
			System.arraycopy(header, 0, frame, 0, 6);
			System.arraycopy(data, 0, frame, 6, data.length);
			HexDump.dump(System.out, frame, ">> FLAP: ");
			return frame;
		}
	}

	/**
	 * Writes the data as one FLAP frame on the channel with the given sequence number and returns
	 * the frame.
	 */
	static byte[] sendFrame(SocketClient socket, int channel, int sequence, byte[] data) throws IOException {
		byte[] frame = new byte[6 + data.length];
		System.arraycopy(new MessageFrame(channel, sequence, data.length).data, 0, frame, 0, 6);
		System.arraycopy(data, 0, frame, 6, data.length);
		synchronized (socket) {
			socket.write(frame);
			socket.output.flush();
		}
		return frame;
	}

	private static byte[] tlv(int type, byte[] value) {
		byte[] tlv = new byte[4 + value.length];
		ByteUtils.putWord(tlv, 0, type);
		ByteUtils.putWord(tlv, 2, value.length);
		System.arraycopy(value, 0, tlv, 4, value.length);
		return tlv;
	}

	private static byte[] roast(String password) {
		byte[] roasted = password.getBytes();
		for (int i = 0; i < roasted.length; i++) {
			roasted[i] ^= ROAST[i % ROAST.length];
		}
		return roasted;
	}
}
