package unnamed;

import java.io.IOException;
import java.util.Vector;

import com.mirorix.mandarin.main.ContactList;
import com.mirorix.mandarin.main.Log;
import com.mirorix.mandarin.main.MessageListFrame;
import com.mirorix.mandarin.main.MidletMain;
import com.mirorix.mandarin.main.MrimChatFrame;

/**
 * The window of a Mail.Ru Agent (MRIM) account as its forms and the MRIM senders see it: the
 * account, its contact list, and the session with the server. The login goes through the
 * redirector (one "host:port" line), then HELLO and LOGIN2; the reader thread then takes the
 * contact list, the statuses, the messages and the acknowledgements of contact changes.
 */
public class Session implements Displayable, Runnable {

    // Packet types (MRIM_CS_...)
    public static final long HELLO = 0x1001L;
    public static final long HELLO_ACK = 0x1002L;
    public static final long LOGIN_ACK = 0x1004L;
    public static final long LOGIN_REJ = 0x1005L;
    public static final long MESSAGE_ACK = 0x1009L;
    public static final long USER_STATUS = 0x100FL;
    public static final long MESSAGE_STATUS = 0x1012L;
    public static final long LOGOUT = 0x1013L;
    public static final long ADD_CONTACT_ACK = 0x101AL;
    public static final long MODIFY_CONTACT_ACK = 0x101CL;
    public static final long AUTHORIZE_ACK = 0x1021L;
    public static final long CONTACT_LIST2 = 0x1037L;
    public static final long LOGIN2 = 0x1038L;

    /** Protocol 1.14, as the senders' own 1.14 packets. */
    public static final long PROTO = 65550L;

    /** MESSAGE_ACK flag: the sender wants no MESSAGE_RECV. */
    public static final long MESSAGE_FLAG_NORECV = 0x4L;

    /** Contact flag of a group in ADD_CONTACT. */
    public static final long CONTACT_FLAG_GROUP = 0x2L;

    /** The id of the first contact of the list; groups have their index. */
    public static final long FIRST_CONTACT_ID = 20L;

    /** The statuses an MRIM account offers, as status indexes: online, away, invisible. */
    public static final int[] STATUS_INDEXES = {0, 1, 6};

    /** The MRIM status codes of STATUS_INDEXES. */
    public static final long[] STATUS_CODES = {0x1L, 0x2L, 0x80000001L};

    public GenericAccountRoot account = null;

    /** The contact list: groups, each followed by its contacts, then the groupless contacts. */
    public ContactList contactList = null;

    private SocketClient socket = null;

    /** Set while the user takes the account offline, so the end of the connection is no error. */
    private boolean closing = false;

    /** The payload of the packet being read, and the read offset in it. */
    private byte[] data = new byte[0];
    private int offset = 0;

    public Session(GenericAccountRoot account) {
        this.account = account;
        contactList = new ContactList();
    }

    public MessageListFrame getChatFrame() {
        return account.getChatFrame();
    }

    /**
     * Returns the group entries of the list, in list order.
     */
    public Vector getGroups() {
        Vector groups = new Vector();
        for (int i = 0; i < contactList.entries.size(); i++) {
            if (((ContactEntry) contactList.entries.elementAt(i)).isGroup) {
                groups.addElement(contactList.entries.elementAt(i));
            }
        }
        return groups;
    }

    /**
     * Repaints the account's frame.
     */
    public void refreshView() {
        account.canvas.repaint();
    }

    /**
     * Returns the contact with the address, or null.
     */
    public ContactEntry findContact(String email) {
        for (int i = 0; i < contactList.entries.size(); i++) {
            ContactEntry entry = (ContactEntry) contactList.entries.elementAt(i);
            if (!entry.isGroup && entry.name.equalsIgnoreCase(email)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Returns the MRIM status code of a status index.
     */
    public static long statusCode(int statusIndex) {
        for (int i = 0; i < STATUS_INDEXES.length; i++) {
            if (STATUS_INDEXES[i] == statusIndex) {
                return STATUS_CODES[i];
            }
        }
        return STATUS_CODES[0];
    }

    /**
     * Returns the status index of an MRIM status code; -1 offline.
     */
    public static int statusIndexOf(long code) {
        if ((code & 0xFFFFL) == 0L || (code & 0xFFFFL) == 3L) {
            return -1;
        }
        for (int i = 0; i < STATUS_CODES.length; i++) {
            if (STATUS_CODES[i] == code) {
                return STATUS_INDEXES[i];
            }
        }
        return (code & 0x80000000L) != 0L ? STATUS_INDEXES[2] : STATUS_INDEXES[0];
    }

    /**
     * Logs in with the status: asks the redirector for the server's address, connects, and sends
     * HELLO and LOGIN2. On LOGIN_ACK the reader thread is started; LOGIN_REJ throws
     * LoginFailedException.
     */
    public void login(int statusIndex) throws IOException, InvalidAddressException, LoginFailedException {
        closing = false;
        SocketClient redirector = new SocketClient();
        redirector.connect(account.host, account.port);
        byte[] address = redirector.readLine((byte) '\n');
        redirector.close();
        socket = new SocketClient();
        boolean loggedIn = false;
        try {
            socket.connectTo(new String(address).trim());
            account.connection = socket.output;
            account.pendingOperations.removeAllElements();
            Packet packet = new Packet();
            packet.sequence = account.sequence++;
            packet.type = HELLO;
            packet.protocolVersion = PROTO;
            packet.writeTo(account.connection);
            while (read() != HELLO_ACK) {
                // nothing else comes before the HELLO_ACK
            }
            packet = new Packet();
            packet.sequence = account.sequence++;
            packet.type = LOGIN2;
            packet.protocolVersion = PROTO;
            packet.payload.write(Codec.encodeString(account.getUserId()));
            packet.payload.write(Codec.encodeString(account.password));
            packet.payload.write(Codec.encodeUInt32(statusCode(statusIndex)));
            String agent = MidletMain.midletMain.getAppProperty("MIDlet-Name");
            packet.payload.write(Codec.encodeString(agent == null ? "" : agent));
            packet.writeTo(account.connection);
            while (true) {
                long type = read();
                if (type == LOGIN_ACK) {
                    break;
                }
                if (type == LOGIN_REJ) {
                    Log.print("MRIM login rejected: " + readString());
                    throw new LoginFailedException();
                }
                handle(type);
            }
            account.statusIndex = statusIndex;
            loggedIn = true;
            new Thread(this).start();
        } finally {
            if (!loggedIn) {
                account.connection = null;
                try {
                    socket.close();
                } catch (IOException e) {
                    // the connection is given up anyway
                }
                socket = null;
            }
        }
    }

    /**
     * Sends the new status while online.
     */
    public void setStatus(int statusIndex) throws IOException {
        SliderWidget.sendStatus(this, statusCode(statusIndex), "", "");
        account.statusIndex = statusIndex;
    }

    /**
     * Closes the connection; the reader thread then reports the account offline.
     */
    public void disconnect() {
        closing = true;
        try {
            socket.close();
        } catch (IOException e) {
            Log.printError("Can't close the MRIM connection", true);
        }
    }

    /**
     * The reader thread: handles the server's packets until the connection ends.
     */
    public void run() {
        try {
            while (true) {
                handle(read());
            }
        } catch (IOException e) {
            if (!closing) {
                Log.printError("MRIM connection lost", true);
            }
        }
        disconnected();
    }

    private void disconnected() {
        account.connection = null;
        account.statusIndex = -1;
        socket = null;
        account.pendingOperations.removeAllElements();
        for (int i = 0; i < contactList.entries.size(); i++) {
            ((ContactEntry) contactList.entries.elementAt(i)).statusIndex = -1;
        }
        if (!closing) {
            account.statusText = Localization.getString("ERR_IO_EXCEPTION");
        }
        closing = false;
        account.update();
    }

    /**
     * Reads the next packet and returns its type; its payload is then read with readInt and
     * readString.
     */
    private long read() throws IOException {
        Packet packet = Packet.readFrom(socket.input);
        data = packet.payload.toByteArray();
        offset = 0;
        return packet.type;
    }

    private long readInt() throws IOException {
        if (offset + 4 > data.length) {
            throw new IOException("MRIM packet too short");
        }
        long value = Codec.readInt(data, offset);
        offset += 4;
        return value;
    }

    private String readString() throws IOException {
        int length = (int) readInt();
        if (length < 0 || offset + length > data.length) {
            throw new IOException("MRIM packet too short");
        }
        String text = FadeScreen.decodeCp1251(data, offset, length);
        offset += length;
        return text;
    }

    private void handle(long type) throws IOException {
        if (type == CONTACT_LIST2) {
            readContactList();
        } else if (type == USER_STATUS) {
            long status = readInt();
            ContactEntry contact = findContact(readString());
            if (contact != null) {
                contact.statusIndex = statusIndexOf(status);
                account.update();
            }
        } else if (type == MESSAGE_ACK) {
            long id = readInt();
            long flags = readInt();
            String from = readString();
            String text = readString();
            if ((flags & MESSAGE_FLAG_NORECV) == 0L) {
                SliderWidget.sendMessageRecv(this, from, Codec.encodeUInt32(id));
            }
            ((MrimChatFrame) getChatFrame()).addMessage(findContact(from), from, text);
        } else if (type == ADD_CONTACT_ACK) {
            long result = readInt();
            long id = readInt();
            ParamTask task = takeTask(true);
            if (task != null) {
                if (result == 0L) {
                    ((ContactEntry) task.param).contactId = id;
                    account.statusText = new String();
                    task.run();
                } else {
                    showError(result);
                }
            }
        } else if (type == MODIFY_CONTACT_ACK) {
            long result = readInt();
            ParamTask task = takeTask(false);
            if (task != null) {
                if (result == 0L) {
                    task.run();
                } else {
                    showError(result);
                }
            }
        } else if (type == AUTHORIZE_ACK) {
            Log.print("MRIM authorized by " + readString());
        } else if (type == MESSAGE_STATUS) {
            Log.print("MRIM message status " + readInt());
        } else if (type == LOGOUT) {
            Log.print("MRIM logout, reason " + readInt());
        } else {
            Log.print("MRIM packet 0x" + Long.toString(type, 16) + " ignored");
        }
    }

    private void showError(long result) {
        account.statusText = Localization.getString("ERR_CONTACT_OPERATION") + " " + result;
        account.canvas.repaint();
    }

    /**
     * Takes the newest waiting task of the kind: an added contact (ItemInserter) or a contact
     * change. A change is queued only after its packet went out, so its acknowledgement may come
     * first: then the task is waited for a while.
     */
    private ParamTask takeTask(boolean add) {
        for (int wait = 0; wait < 100; wait++) {
            for (int i = account.pendingOperations.size() - 1; i >= 0; i--) {
                ParamTask task = (ParamTask) account.pendingOperations.elementAt(i);
                if ((task instanceof ItemInserter) == add) {
                    account.pendingOperations.removeElementAt(i);
                    return task;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        Log.print("MRIM acknowledgement without a waiting operation");
        return null;
    }

    /**
     * Reads CONTACT_LIST2: the groups and the contacts as their masks say ('u' an UL, 's' an
     * LPS; the first fields are the standard ones), and makes them the contact list.
     */
    private void readContactList() throws IOException {
        if (readInt() != 0L) {
            Log.print("MRIM contact list not sent");
            return;
        }
        int groupCount = (int) readInt();
        String groupMask = readString();
        String contactMask = readString();
        Vector groups = new Vector();
        for (int i = 0; i < groupCount; i++) {
            ContactEntry group = new ContactEntry();
            long[] numbers = new long[groupMask.length() + 4];
            String[] texts = new String[groupMask.length() + 4];
            readFields(groupMask, numbers, texts);
            group.isGroup = true;
            group.id = i;
            group.groupId = i;
            group.flags = numbers[0];
            group.name = texts[0];
            group.session = this;
            groups.addElement(group);
        }
        Vector contacts = new Vector();
        long id = FIRST_CONTACT_ID;
        while (offset < data.length) {
            ContactEntry contact = new ContactEntry();
            long[] numbers = new long[contactMask.length() + 4];
            String[] texts = new String[contactMask.length() + 4];
            readFields(contactMask, numbers, texts);
            contact.contactId = id;
            contact.id = id;
            contact.flags = numbers[0];
            contact.groupId = numbers[1];
            contact.groupless = contact.groupId >= groupCount;
            contact.name = texts[0];
            contact.nick = texts[1];
            contact.statusIndex = statusIndexOf(numbers[3]);
            contact.session = this;
            contacts.addElement(contact);
            id++;
        }
        Vector entries = new Vector();
        for (int i = 0; i < groups.size(); i++) {
            entries.addElement(groups.elementAt(i));
            for (int j = 0; j < contacts.size(); j++) {
                if (((ContactEntry) contacts.elementAt(j)).groupId == i) {
                    entries.addElement(contacts.elementAt(j));
                }
            }
        }
        for (int j = 0; j < contacts.size(); j++) {
            if (((ContactEntry) contacts.elementAt(j)).groupless) {
                entries.addElement(contacts.elementAt(j));
            }
        }
        contactList.entries = entries;
        account.update();
    }

    /**
     * Reads the fields of one mask: the ULs into numbers and the LPSs into texts, each in its
     * own order (numbers[0] is the first 'u', texts[0] the first 's').
     */
    private void readFields(String mask, long[] numbers, String[] texts) throws IOException {
        int u = 0;
        int s = 0;
        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) == 'u') {
                numbers[u++] = readInt();
            } else if (mask.charAt(i) == 's') {
                texts[s++] = readString();
            }
        }
    }
}
