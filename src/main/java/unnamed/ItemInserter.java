/*
 * Places a new contact entry into the session's contact list, then rebuilds the list and refreshes
 * the view. Ordinary entries go under their own group; phone entries go under the telephone group,
 * or at the end when that group is absent.
 */
package unnamed;

import java.util.Vector;

final class ItemInserter extends ParamTask {

    private final ContactEditor owner;

    ItemInserter(ContactEditor editor) {
        owner = editor;
    }

    public final void run() {
        // The entry comes in through the inherited param field; any other type there makes this
        // cast throw.
        ContactEntry entry = (ContactEntry) super.param;
        if(!ContactEditor.isPhoneContact(owner)) {
            for(int i = 0; i < ContactEditor.getAccount(owner).session.contactList.entries.size(); i++) {
                // Only the low 16 bits of a group id are compared, so an id of 0x00020005 matches
                // groupId 5.
                if(((ContactEntry) ContactEditor.getAccount(owner).session.contactList.entries.elementAt(i)).isGroup &&
                   (((ContactEntry) ContactEditor.getAccount(owner).session.contactList.entries.elementAt(i)).id & 0xffffL) == entry.groupId) {
                    entry.attach();
                    // Without a matching group, the entry is neither attached nor inserted.
                    ContactEditor.getAccount(owner).session.contactList.entries.insertElementAt(entry, i + 1);
                    break;
                }
            }
        } else {
            System.out.println("Phone item");
            entry.attach();
            Vector groups = ContactEditor.getAccount(owner).session.getGroups();
            String telephoneLabel = Localization.getString("TELEPHONE_CONTACTS");
            for(int i = 0; i < groups.size(); i++) {
                if(((ContactEntry) groups.elementAt(i)).name.equals(telephoneLabel)) {
                    // Placed right after the group titled with the localized TELEPHONE_CONTACTS
                    // label; nulling entry records that it was placed.
                    ContactEditor.getAccount(owner).session.contactList.entries.insertElementAt(entry, ContactEditor.getAccount(owner).session.contactList.entries.indexOf(groups.elementAt(i)) + 1);
                    entry = null;
                    break;
                }
            }
            if(entry != null) {
                // No telephone group was found, so the entry is appended at the end.
                ContactEditor.getAccount(owner).session.contactList.entries.addElement(entry);
            }
        }
        ContactEditor.getAccount(owner).session.contactList.rebuild();
        ContactEditor.getAccount(owner).session.refreshView();
    }
}
