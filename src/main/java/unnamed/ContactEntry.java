package unnamed;

/**
 * One entry of a Mail.Ru Agent (MRIM) contact list: a group or a contact.
 */
public class ContactEntry extends ContactChange {

    public boolean isGroup = false;

    /** The entry's id in the server's list: the group index for a group, the contact id for a contact. */
    public long id = 0L;

    /** The contact's status as a status index (as IcqSession.STATUS_CODES); -1 offline. */
    public int statusIndex = -1;

    /** The session whose list holds the entry. */
    public Session session = null;

    /**
     * Makes an entry that was just added by the server part of the list: the id the server gave
     * it (contactId) becomes its list id.
     */
    public void attach() {
        id = contactId;
    }
}
