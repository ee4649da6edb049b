package unnamed;

import com.mirorix.mandarin.main.PendingChange;

/**
 * A Mail.Ru Agent (MRIM) contact as its changes are sent to the server: its id, group, flags and
 * address, and the nick it is shown under. It is also the contact a chat is held with.
 */
public class ContactChange implements PendingChange {

    /** The contact's id in the server's contact list (the first contact has 20). */
    public long contactId = 0L;

    /** The index of the contact's group. */
    public long groupId = 0L;

    /** The contact's flags in the server's list. */
    public long flags = 0L;

    /** The contact stands in no group of the list. */
    public boolean groupless = false;

    /** The contact's address (e-mail), or a group's name. */
    public String name = new String();

    /** The contact's nick; empty: the address is shown. */
    public String nick = new String();

    /** The text kept for the next message to the contact. */
    public String text = new String();

    public String getKey() {
        return name;
    }

    public String getTitle() {
        return (nick != null && nick.length() > 0) ? nick : name;
    }

    public String getText() {
        return text;
    }
}
