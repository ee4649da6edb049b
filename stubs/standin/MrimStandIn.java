/*
 * MrimStandIn: a local stand-in for the Mail.Ru Agent (MRIM) redirector and server, for local runs
 * and tests. It is NOT the real Mail.Ru Agent service, which cannot be reached here; it answers only
 * what the MIDlet's MRIM code (002 SliderWidget senders, unnamed.Session) sends and parses. It
 * listens on 127.0.0.1 only.
 *
 *   Redirector: on connect, writes one line "127.0.0.1:<server port>\n" and closes.
 *   Server:     packets with the 44-byte little-endian header (magic 0xDEADBEEF, proto, seq, msg,
 *               dlen, from, fromport, 16 reserved bytes); UL = u32 LE, LPS = UL length + bytes
 *               (text in cp1251, as the client writes it). Replies that answer a request carry the
 *               request's seq.
 *     HELLO 0x1001            -> HELLO_ACK 0x1002 {UL ping period}
 *     LOGIN2 0x1038 {LPS e-mail, LPS password, UL status, ...}
 *                             -> LOGIN_ACK 0x1004, CONTACT_LIST2 0x1037 {UL 0, UL groups, LPS "us",
 *                                LPS "uussuu", groups {UL flags, LPS name}, contacts {UL flags, UL group,
 *                                LPS e-mail, LPS nick, UL server flags, UL status}} (contact ids: 20 up,
 *                                in list order), then the messages kept while the user was offline;
 *                                wrong password or unknown user -> LOGIN_REJ 0x1005 {LPS reason}.
 *                                Users who list the new user get USER_STATUS 0x100F {UL status, LPS e-mail}.
 *     PING 0x1006             -> nothing
 *     CHANGE_STATUS 0x1022 {UL status, ...}  -> USER_STATUS to the users who list the sender
 *     MESSAGE 0x1008 {UL flags, LPS to, LPS text, LPS rtf}
 *                             -> MESSAGE_ACK 0x1009 {UL msg id, UL flags, LPS from, LPS text, LPS rtf}
 *                                to the target (kept until its next login when offline), and
 *                                MESSAGE_STATUS 0x1012 {UL 0 delivered | 0x8001 no such user} to the sender
 *     MESSAGE_RECV 0x1011     -> nothing (logged)
 *     ADD_CONTACT 0x1019 {UL flags, UL group, LPS e-mail, LPS nick, ...}
 *                             -> stored; ADD_CONTACT_ACK 0x101A {UL result, UL new id}; then the
 *                                contact's USER_STATUS when it is online
 *     MODIFY_CONTACT 0x101B {UL id, UL group, UL flags, LPS e-mail, LPS new nick, ...}
 *                             -> the nick of contact <id> is stored when its e-mail matches;
 *                                MODIFY_CONTACT_ACK 0x101C {UL result: 0 success, 3 no such user}
 *   Other packets are logged and ignored. On disconnect the users who list the user get status 0.
 *
 * Accounts file (plain text, '#' comments), one block per account:
 *   account <e-mail> <password>
 *   group <name...>                       (group index = order in the block, from 0)
 *   contact <group index> <e-mail> [nick...]
 *
 * Read-back for tests: contacts(email), isOnline(email), messages(), log();
 * driving the other side: sendMessage(from, to, text).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Mail.Ru Agent (MRIM) stand-in: redirector, login, contact list, presence, messages, contact edits. */
public final class MrimStandIn extends SocketStandIn {

    /** Default redirector port, the one the shipped settings point at. */
    public static final int DEFAULT_REDIRECTOR_PORT = 2042;

    static final int MAGIC = 0xDEADBEEF;
    static final int PROTO = 0x00010015;

    static final int HELLO = 0x1001;
    static final int HELLO_ACK = 0x1002;
    static final int LOGIN_ACK = 0x1004;
    static final int LOGIN_REJ = 0x1005;
    static final int PING = 0x1006;
    static final int MESSAGE = 0x1008;
    static final int MESSAGE_ACK = 0x1009;
    static final int USER_STATUS = 0x100F;
    static final int MESSAGE_RECV = 0x1011;
    static final int MESSAGE_STATUS = 0x1012;
    static final int ADD_CONTACT = 0x1019;
    static final int ADD_CONTACT_ACK = 0x101A;
    static final int MODIFY_CONTACT = 0x101B;
    static final int MODIFY_CONTACT_ACK = 0x101C;
    static final int CHANGE_STATUS = 0x1022;
    static final int CONTACT_LIST2 = 0x1037;
    static final int LOGIN2 = 0x1038;

    static final int CONTACT_FLAG_GROUP = 0x2;
    static final int FIRST_CONTACT_ID = 20;

    static final Charset CP1251 = Charset.forName("windows-1251");

    /** One contact-list entry of an account. */
    static final class Contact {
        String email;
        String nick;
        int group;
        int flags;

        Contact(String email, String nick, int group, int flags) {
            this.email = email;
            this.nick = nick;
            this.group = group;
            this.flags = flags;
        }
    }

    /** One account of the accounts file. */
    static final class Account {
        final String email;
        final String password;
        final List<String> groups = new ArrayList<>();
        final List<Contact> contacts = new ArrayList<>();
        /** The status the client last set; 0 = offline. */
        int status;
        Connection online;
        /** MESSAGE_ACK payloads kept while offline. */
        final List<byte[]> kept = new ArrayList<>();

        Account(String email, String password) {
            this.email = email;
            this.password = password;
        }

        Contact contact(String email) {
            for (Contact c : contacts) {
                if (c.email.equalsIgnoreCase(email)) {
                    return c;
                }
            }
            return null;
        }

        boolean lists(String email) {
            return contact(email) != null;
        }
    }

    private final ServerSocket redirector;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private int nextMessageId = 1;
    /** The account the accounts file is at while it is read. */
    private Account current;

    private MrimStandIn(ServerSocket redirector, ServerSocket server) {
        super(server, "mrim");
        this.redirector = redirector;
    }

    /**
     * Starts the redirector and the server on 127.0.0.1 (0 = a free port) with the accounts of the
     * file. The redirector names the server's port.
     */
    public static MrimStandIn start(int redirectorPort, int serverPort, File accountsFile) throws IOException {
        ServerSocket server = bind(serverPort);
        ServerSocket redirector;
        try {
            redirector = bind(redirectorPort);
        } catch (IOException e) {
            server.close();
            throw e;
        }
        MrimStandIn standIn = new MrimStandIn(redirector, server);
        try {
            standIn.load(accountsFile);
        } catch (IOException e) {
            standIn.stop();
            throw e;
        }
        standIn.daemon(standIn::redirectLoop, "redirector");
        standIn.startAccepting();
        standIn.log("redirector on 127.0.0.1:" + standIn.redirectorPort() + ", server on 127.0.0.1:" + standIn.serverPort());
        return standIn;
    }

    public int redirectorPort() {
        return redirector.getLocalPort();
    }

    public int serverPort() {
        return server.getLocalPort();
    }

    @Override
    public void stop() {
        running = false;
        closeQuietly(redirector);
        super.stop();
    }

    // ---------------------------------------------------------------- read-back for tests

    /**
     * The account's contact list, one line per entry: "group <index> <name>" and
     * "contact <id> <group> <e-mail> nick=<nick> flags=<flags>".
     */
    public synchronized List<String> contacts(String email) {
        List<String> out = new ArrayList<>();
        Account account = accounts.get(key(email));
        if (account == null) {
            return out;
        }
        for (int i = 0; i < account.groups.size(); i++) {
            out.add("group " + i + " " + account.groups.get(i));
        }
        for (int i = 0; i < account.contacts.size(); i++) {
            Contact c = account.contacts.get(i);
            out.add("contact " + (FIRST_CONTACT_ID + i) + " " + c.group + " " + c.email + " nick=" + c.nick
                    + " flags=" + c.flags);
        }
        return out;
    }

    public synchronized boolean isOnline(String email) {
        Account account = accounts.get(key(email));
        return account != null && account.online != null;
    }

    /** Sends a message from any address to a user, as the server relays one (kept if offline). */
    public synchronized void sendMessage(String from, String to, String text) throws IOException {
        Account target = accounts.get(key(to));
        if (target == null) {
            throw new IOException(to + " is not a user");
        }
        deliver(from, target, 0, text.getBytes(CP1251), new byte[0]);
        messages.add(from + ">" + to + ": " + text);
    }

    // ---------------------------------------------------------------- accounts file

    void entry(String[] w) throws IOException {
        if (w[0].equals("account")) {
            current = new Account(w[1], w[2]);
            accounts.put(key(w[1]), current);
        } else if (current == null) {
            throw new IOException("entry before any account");
        } else if (w[0].equals("group")) {
            current.groups.add(rest(w, 1));
        } else if (w[0].equals("contact")) {
            current.contacts.add(new Contact(w[2], w.length > 3 ? rest(w, 3) : w[2], Integer.parseInt(w[1]), 0));
        } else {
            throw new IOException("unknown line kind " + w[0]);
        }
    }

    private static String key(String email) {
        return email.toLowerCase();
    }

    // ---------------------------------------------------------------- connections

    private void redirectLoop() {
        while (running) {
            try (Socket socket = redirector.accept()) {
                socket.getOutputStream().write(("127.0.0.1:" + serverPort() + "\n").getBytes(StandardCharsets.US_ASCII));
                socket.getOutputStream().flush();
                log("redirected " + socket.getPort());
            } catch (IOException e) {
                if (running) {
                    log("redirector: " + e);
                }
            }
        }
    }

    Link connect(Socket socket) throws IOException {
        return new Connection(socket);
    }

    /** One client connection. */
    final class Connection extends Link {
        Account account;
        int sequence = 1;

        Connection(Socket socket) throws IOException {
            super(socket);
        }

        void read() throws IOException {
            byte[] header = new byte[44];
            while (true) {
                in.readFully(header);
                Reader h = new Reader(header);
                int magic = h.ul();
                h.ul();
                int seq = h.ul();
                int msg = h.ul();
                int dlen = h.ul();
                if (magic != MAGIC || dlen < 0 || dlen > 1 << 20) {
                    throw new IOException("not an MRIM packet");
                }
                byte[] data = new byte[dlen];
                in.readFully(data);
                if (!packet(msg, seq, new Reader(data))) {
                    break;
                }
            }
        }

        /** Handles one packet; false ends the connection. */
        boolean packet(int msg, int seq, Reader r) throws IOException {
            synchronized (MrimStandIn.this) {
                if (account == null && msg != HELLO && msg != LOGIN2 && msg != PING) {
                    log(String.format("0x%04X before login: ignored", msg));
                    return true;
                }
                switch (msg) {
                    case HELLO:
                        log("HELLO");
                        send(HELLO_ACK, seq, new Buf().ul(30).toBytes());
                        return true;
                    case LOGIN2:
                        return login(seq, r);
                    case PING:
                        return true;
                    case CHANGE_STATUS: {
                        account.status = r.ul();
                        log("CHANGE_STATUS " + account.email + " " + account.status);
                        relayStatus(account);
                        return true;
                    }
                    case MESSAGE:
                        message(seq, r);
                        return true;
                    case MESSAGE_RECV:
                        log("MESSAGE_RECV " + r.text() + " " + (r.remaining() >= 4 ? r.ul() : -1));
                        return true;
                    case ADD_CONTACT:
                        addContact(seq, r);
                        return true;
                    case MODIFY_CONTACT:
                        modifyContact(seq, r);
                        return true;
                    default:
                        log(String.format("0x%04X ignored (%d bytes)", msg, r.remaining()));
                        return true;
                }
            }
        }

        private boolean login(int seq, Reader r) throws IOException {
            String email = r.text();
            String password = r.text();
            int status = r.remaining() >= 4 ? r.ul() : 1;
            Account a = accounts.get(key(email));
            if (a == null || !a.password.equals(password)) {
                log("LOGIN2 " + email + " rejected");
                send(LOGIN_REJ, seq, new Buf().lps("Invalid login").toBytes());
                return false;
            }
            if (a.online != null && a.online != this) {
                a.online.close();
            }
            account = a;
            a.online = this;
            a.status = status == 0 ? 1 : status;
            log("LOGIN2 " + a.email + " status " + a.status);
            send(LOGIN_ACK, seq, new byte[0]);
            send(CONTACT_LIST2, -1, contactList(a));
            for (byte[] kept : a.kept) {
                send(MESSAGE_ACK, -1, kept);
            }
            a.kept.clear();
            relayStatus(a);
            return true;
        }

        private byte[] contactList(Account a) {
            Buf b = new Buf().ul(0).ul(a.groups.size()).lps("us").lps("uussuu");
            for (String group : a.groups) {
                b.ul(CONTACT_FLAG_GROUP).lps(group);
            }
            for (Contact c : a.contacts) {
                Account other = accounts.get(key(c.email));
                int status = other != null && other.online != null ? other.status : 0;
                b.ul(c.flags).ul(c.group).lps(c.email).lps(c.nick).ul(0).ul(status);
            }
            return b.toBytes();
        }

        private void message(int seq, Reader r) throws IOException {
            int flags = r.ul();
            String to = r.text();
            byte[] text = r.lps();
            byte[] rtf = r.remaining() >= 4 ? r.lps() : new byte[0];
            String decoded = new String(text, CP1251);
            Account target = accounts.get(key(to));
            log("MESSAGE " + account.email + ">" + to + ": " + decoded);
            if (target == null) {
                send(MESSAGE_STATUS, seq, new Buf().ul(0x8001).toBytes());
                return;
            }
            deliver(account.email, target, flags, text, rtf);
            messages.add(account.email + ">" + target.email + ": " + decoded);
            send(MESSAGE_STATUS, seq, new Buf().ul(0).toBytes());
        }

        private void addContact(int seq, Reader r) throws IOException {
            int flags = r.ul();
            int group = r.ul();
            String email = r.text();
            String nick = r.text();
            log("ADD_CONTACT " + account.email + " flags " + flags + " group " + group + " " + email + " " + nick);
            if ((flags & CONTACT_FLAG_GROUP) != 0) {
                account.groups.add(nick);
                send(ADD_CONTACT_ACK, seq, new Buf().ul(0).ul(account.groups.size() - 1).toBytes());
                return;
            }
            if (account.lists(email)) {
                send(ADD_CONTACT_ACK, seq, new Buf().ul(5).ul(0).toBytes());
                return;
            }
            account.contacts.add(new Contact(email, nick.isEmpty() ? email : nick, group, flags));
            int id = FIRST_CONTACT_ID + account.contacts.size() - 1;
            send(ADD_CONTACT_ACK, seq, new Buf().ul(0).ul(id).toBytes());
            Account other = accounts.get(key(email));
            if (other != null && other.online != null) {
                send(USER_STATUS, -1, new Buf().ul(other.status).lps(other.email).toBytes());
            }
        }

        private void modifyContact(int seq, Reader r) throws IOException {
            int id = r.ul();
            int group = r.ul();
            int flags = r.ul();
            String email = r.text();
            String nick = r.text();
            int index = id - FIRST_CONTACT_ID;
            log("MODIFY_CONTACT " + account.email + " id " + id + " group " + group + " flags " + flags + " "
                    + email + " -> " + nick);
            if (index < 0 || index >= account.contacts.size()
                    || !account.contacts.get(index).email.equalsIgnoreCase(email)) {
                send(MODIFY_CONTACT_ACK, seq, new Buf().ul(3).toBytes());
                return;
            }
            account.contacts.get(index).nick = nick;
            send(MODIFY_CONTACT_ACK, seq, new Buf().ul(0).toBytes());
        }

        /** Sends a packet of the server's own (seq -1) or answering the request with that seq. */
        void send(int msg, int seq, byte[] data) throws IOException {
            Buf b = new Buf().ul(MAGIC).ul(PROTO).ul(seq != -1 ? seq : sequence++).ul(msg).ul(data.length).ul(0).ul(0);
            b.bytes(new byte[16]).bytes(data);
            synchronized (out) {
                out.write(b.toBytes());
                out.flush();
            }
        }

        void signOff() {
            synchronized (MrimStandIn.this) {
                if (account != null && account.online == this) {
                    account.online = null;
                    account.status = 0;
                    log("signed off " + account.email);
                    try {
                        relayStatus(account);
                    } catch (IOException e) {
                        log("status relay failed: " + e);
                    }
                }
            }
        }
    }

    /** Sends a user's status to every online user who lists that user. */
    private void relayStatus(Account account) throws IOException {
        for (Account other : accounts.values()) {
            if (other != account && other.online != null && other.lists(account.email)) {
                try {
                    other.online.send(USER_STATUS, -1, new Buf().ul(account.status).lps(account.email).toBytes());
                } catch (IOException e) {
                    log("status to " + other.email + " failed: " + e);
                }
            }
        }
    }

    /** Sends a MESSAGE_ACK to the target, or keeps it for the target's next login. */
    private void deliver(String from, Account target, int flags, byte[] text, byte[] rtf) throws IOException {
        byte[] ack = new Buf().ul(nextMessageId++).ul(flags).lps(from).lps(text).lps(rtf).toBytes();
        if (target.online != null) {
            target.online.send(MESSAGE_ACK, -1, ack);
        } else {
            target.kept.add(ack);
        }
    }

    /** Little-endian reader of one packet body. */
    static final class Reader {
        private final byte[] data;
        private int pos;

        Reader(byte[] data) {
            this.data = data;
        }

        int remaining() {
            return data.length - pos;
        }

        int ul() throws IOException {
            if (remaining() < 4) {
                throw new IOException("packet too short");
            }
            int v = (data[pos] & 0xFF) | (data[pos + 1] & 0xFF) << 8 | (data[pos + 2] & 0xFF) << 16 | (data[pos + 3] & 0xFF) << 24;
            pos += 4;
            return v;
        }

        byte[] lps() throws IOException {
            int length = ul();
            if (length < 0 || length > remaining()) {
                throw new IOException("bad LPS length " + length);
            }
            byte[] b = Arrays.copyOfRange(data, pos, pos + length);
            pos += length;
            return b;
        }

        String text() throws IOException {
            return new String(lps(), CP1251);
        }
    }

    /** Little-endian packet body builder. */
    static final class Buf {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Buf ul(int v) {
            out.write(v);
            out.write(v >> 8);
            out.write(v >> 16);
            out.write(v >> 24);
            return this;
        }

        Buf bytes(byte[] b) {
            out.write(b, 0, b.length);
            return this;
        }

        Buf lps(byte[] b) {
            return ul(b.length).bytes(b);
        }

        Buf lps(String s) {
            return lps(s.getBytes(CP1251));
        }

        byte[] toBytes() {
            return out.toByteArray();
        }
    }
}
