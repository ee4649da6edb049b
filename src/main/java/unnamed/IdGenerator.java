package unnamed;

import com.mirorix.mandarin.main.ContactItem;
import com.mirorix.mandarin.main.MidletMain;

import java.util.Random;
import java.util.Vector;

/**
 * Makes ids for new roster items: nonzero and used by no group, item or privacy item of the
 * current session's roster.
 */
public final class IdGenerator {

	private static final Random random = new Random();

	public static synchronized int next() {
		while (true) {
			int id = random.nextInt() & 0x7FFF;
			if (id != 0 && !isUsed(id)) {
				return id;
			}
		}
	}

	private static boolean isUsed(int id) {
		IcqSession session = MidletMain.session;
		if (session == null) {
			return false;
		}
		if (session.privacyItemId == id) {
			return true;
		}
		Vector roster = session.roster;
		for (int i = 0; i < roster.size(); i++) {
			ContactItem item = (ContactItem) roster.elementAt(i);
			if (item.groupId == id || item.itemId == id) {
				return true;
			}
		}
		return false;
	}
}
