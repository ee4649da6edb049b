package unnamed;

import java.util.Vector;

/**
 * Inserts the ContactEntry passed as param into the contact list, then rebuilds and refreshes the
 * view.
 */
final class ItemInserter extends ParamTask {

    private final ContactEditor owner;

    ItemInserter(ContactEditor photoDetailScreen) {
        owner = photoDetailScreen;
    }

    public final void run() {
        ContactEntry newGroup = (ContactEntry) super.param;
        if(!ContactEditor.isPhoneItem(owner)) {
            for(int i = 0; i < ContactEditor.getApp(owner).view.contactList.entries.size(); i++) {
                // Matches a group by the low 16 bits of its id, and the entry goes right after
                // that group. With no matching group it is not inserted.
                if(((ContactEntry) ContactEditor.getApp(owner).view.contactList.entries.elementAt(i)).isGroup &&
                   (((ContactEntry) ContactEditor.getApp(owner).view.contactList.entries.elementAt(i)).id & 0xffffL) == newGroup.groupId) {
                    newGroup.attach();
                    ContactEditor.getApp(owner).view.contactList.entries.insertElementAt(newGroup, i + 1);
                    break;
                }
            }
        } else {
            System.out.println("Phone item");
            newGroup.attach();
            Vector contacts = ContactEditor.getApp(owner).view.getGroups();
            String telephoneLabel = Localization.getString("TELEPHONE_CONTACTS");
            for(int i = 0; i < contacts.size(); i++) {
                if(((ContactEntry) contacts.elementAt(i)).name.equals(telephoneLabel)) {
                    // Placed right after the group titled with the localized TELEPHONE_CONTACTS
                    // label; nulling newGroup records that it was placed.
                    ContactEditor.getApp(owner).view.contactList.entries.insertElementAt(newGroup, ContactEditor.getApp(owner).view.contactList.entries.indexOf((ContactEntry) contacts.elementAt(i)) + 1);
                    newGroup = null;
                    break;
                }
            }
            if(newGroup != null) {
                // With no such group, the entry is appended at the end.
                ContactEditor.getApp(owner).view.contactList.entries.addElement(newGroup);
            }
        }
        ContactEditor.getApp(owner).view.contactList.rebuild();
        ContactEditor.getApp(owner).view.refreshView();
    }
}
