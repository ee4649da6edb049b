package unnamed;

import com.mirorix.mandarin.main.ContactItem;

/**
 * What the ICQ reader thread (PacketParser) reports to the account that owns the session. The
 * calls come from the reader thread.
 */
public interface IcqListener {

	/** The roster (session.roster) was replaced by the one the server sent. */
	void rosterReceived(IcqSession session);

	/** A buddy's statusIndex or xStatusIndex changed. */
	void statusChanged(IcqSession session, ContactItem buddy);

	/** A message came in. */
	void messageReceived(IcqSession session, String fromUin, String text, byte[] cookie);

	/** A user asks for authorization. */
	void authRequested(IcqSession session, String fromUin, String reason);

	/** The connection ended; the session is offline. */
	void disconnected(IcqSession session);
}
