package unnamed;

import java.io.IOException;
import java.util.Vector;

import com.mirorix.mandarin.main.MidletMain;

/**
 * The form that adds a contact to a Mail.Ru Agent (MRIM) account: address, nick and group. An
 * address without '@' is a phone number: it is added as a phone contact, outside the groups.
 * The contact is put into the list (ItemInserter) when the server acknowledges it.
 */
public final class ContactEditor extends Screen {

    /** MRIM contact flag of a phone contact. */
    public static final long CONTACT_FLAG_PHONE = 0x100000L;

    /** The MRIM group of the phone contacts. */
    public static final long PHONE_GROUP = 103L;

    /** These stay null unless the account is online and has at least one group. */
    public TextField addressField = null;
    public TextField nickField = null;
    public ItemListener groupChoice = null;
    public Vector groups = null;

    private final GenericAccountRoot account;

    private boolean phoneContact = false;

    public ContactEditor(GenericAccountRoot account) {
        super(MidletMain.screen);
        this.account = account;
        groups = account.session.getGroups();
        menuEffect = MidletMain.menuEffect;
        boolean ready = !groups.isEmpty() && account.statusIndex != -1;
        setMenu(menuItem("BACK_ITEM", new ContactEditorAction(this, false)),
                ready ? menuItem("ADD_ITEM", new ContactEditorAction(this, true)) : null);
        Panel content = newPanel();
        if (ready) {
            Label addressLabel = new Label(0, 0, -1, -1);
            addressLabel.text = Localization.getString("CONTACT_ADDRESS_FIELD") + ":";
            addressField = newField("CONTACT_ADDRESS_FIELD", new String());
            addressField.setBordered(true);
            Label nickLabel = new Label(0, 0, -1, -1);
            nickLabel.text = Localization.getString("NICK_FIELD") + ":";
            nickField = newField("NICK_FIELD", new String());
            content.add(addressLabel);
            content.add(addressField);
            content.add(nickLabel);
            content.add(nickField);
            Label groupLabel = new Label(0, 0, -1, -1);
            groupLabel.text = Localization.getString("GROUP_RADIO") + ":";
            content.add(groupLabel);
            groupChoice = new ItemListener();
            for (int i = 0; i < groups.size(); i++) {
                ComboItem radio = new ComboItem(0, -1, -1, -1);
                radio.focusable = true;
                radio.text = ((ContactEntry) groups.elementAt(i)).name;
                groupChoice.add(radio);
                content.add(radio);
            }
            groupChoice.setSelected(0);
        } else {
            Label warningLabel = new Label(0, 0, -1, -1);
            warningLabel.text = Localization.getString(account.statusIndex == -1 ? "WARN_NOT_CONNECTED" : "WARN_NO_GROUPS");
            content.add(warningLabel);
        }
        setContent(content);
    }

    /**
     * Sends the new contact (ADD_CONTACT). The ItemInserter that puts it into the list waits on
     * the account for the server's acknowledgement, which gives the contact its id.
     */
    public void add() throws IOException {
        ContactEntry entry = new ContactEntry();
        entry.name = addressField.text;
        entry.nick = nickField.text;
        entry.session = account.session;
        phoneContact = entry.name.indexOf('@') == -1;
        if (phoneContact) {
            entry.flags = CONTACT_FLAG_PHONE;
            entry.groupId = PHONE_GROUP;
            entry.groupless = true;
        } else {
            entry.groupId = ((ContactEntry) groups.elementAt(groupChoice.getSelectedIndex())).groupId;
        }
        ItemInserter inserter = new ItemInserter(this);
        inserter.param = entry;
        account.pendingOperations.push(inserter);
        try {
            SliderWidget.sendAddContact(account.session, entry.flags, entry.groupId, FadeScreen.encodeCp1251(entry.name),
                    FadeScreen.encodeCp1251(entry.nick), phoneContact ? FadeScreen.encodeCp1251(entry.name) : new byte[0]);
        } catch (IOException e) {
            account.pendingOperations.removeElement(inserter);
            throw e;
        }
    }

    /**
     * Give other classes access to the private account and phone flag.
     */
    static GenericAccountRoot getAccount(ContactEditor editor) {
        return editor.account;
    }

    static boolean isPhoneContact(ContactEditor editor) {
        return editor.phoneContact;
    }
}
