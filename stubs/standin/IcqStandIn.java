/*
 * IcqStandIn: a local stand-in for the ICQ (OSCAR) server, for local runs and tests. It is NOT the
 * real ICQ service, which cannot be reached here; it answers only what the MIDlet's ICQ code sends
 * and parses. It listens on 127.0.0.1 only, on one port that serves both the sign-on and the BOS
 * side (the first channel-1 frame tells them apart: TLV 1 = sign-on, TLV 6 = BOS cookie).
 *
 *   Sign-on:  FLAP ch1 {00000001, TLV 1 uin, TLV 2 roasted password} -> ch4 {TLV 1 uin,
 *             TLV 5 "127.0.0.1:<port>", TLV 6 cookie}; bad password -> ch4 TLV 8 = 0x0005,
 *             unknown uin -> 0x0007, account marked "outdated" -> 0x001C (the client's
 *             ProtocolOutdatedException; the others give LoginFailedException).
 *   BOS:      ch1 {00000001, TLV 6 cookie} -> SNAC 01/03 (families); unknown cookie -> ch4 TLV 8.
 *             01/1E status, 02/04 capabilities (x-status), 01/02 client ready: relayed to the users
 *             who list this user as 03/0B (online; the invisible status or privacy mode 2, "block
 *             all", show as 03/0C) and 03/0C on sign-off.
 *             13/04 -> 13/06 (the whole roster); 13/08 add, 13/09 modify, 13/0A delete ->
 *             13/0E with one result word per item; 13/1A authorization reply -> 13/1B to the other
 *             user (accepting clears its "awaiting authorization" TLV); 13/16 remove me -> the
 *             sender is dropped from the other user's roster (sent a fresh 13/06 if online).
 *             04/06 message -> 04/07 to the other user when online (kept and delivered after its
 *             next client ready if TLV 6 asks for it), 04/01 for an unknown user.
 *             FLAP ch5 keep-alive: logged, no answer. Unknown SNACs: logged and ignored.
 *   The bytes are taken as the client writes them (its emptied constants stay empty).
 *
 * Accounts file (plain text, '#' comments), one block per account:
 *   account <uin> <password> [outdated]
 *   group <gid> <name...>
 *   buddy <gid> <iid> <uin> [nick...]          (awaiting authorization: "buddy* ...")
 *   privacy <iid> <mode>                        (the permit/deny settings item, TLV 0xCA)
 *
 * Read-back for tests: roster(uin), privacyMode(uin), status(uin), capabilities(uin), isOnline(uin),
 * messages(), log(); driving the other side: sendMessage(from, to, text).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** ICQ (OSCAR) stand-in server: sign-on, BOS, server-stored roster, presence and messages. */
public final class IcqStandIn extends SocketStandIn {

    /** Default port, the one the shipped settings point at. */
    public static final int DEFAULT_PORT = 5190;

    private static final byte[] ROAST = {
        (byte) 0xF3, 0x26, (byte) 0x81, (byte) 0xC4, 0x39, (byte) 0x86, (byte) 0xDB, (byte) 0x92,
        0x71, (byte) 0xA3, (byte) 0xB9, (byte) 0xE6, 0x53, 0x7A, (byte) 0x95, 0x7C
    };

    private static final int STATUS_INVISIBLE = 0x0100;

    /** One server-stored roster item. */
    static final class Item {
        byte[] name;
        int gid;
        int iid;
        int type;
        /** TLVs as stored: type -> value, in order. */
        final LinkedHashMap<Integer, byte[]> tlvs = new LinkedHashMap<>();

        Item(byte[] name, int gid, int iid, int type) {
            this.name = name;
            this.gid = gid;
            this.iid = iid;
            this.type = type;
        }

        String name() {
            return new String(name, StandardCharsets.UTF_8);
        }
    }

    /** One account with its roster and presence. */
    static final class Account {
        final String uin;
        final String password;
        final boolean outdated;
        final List<Item> roster = new ArrayList<>();
        /** Status word the client last set (01/1E), -1 before any. */
        int status = -1;
        /** Capabilities the client last sent (02/04 TLV 5). */
        byte[] caps = new byte[0];
        /** The BOS connection while signed on and ready, else null. */
        Connection online;
        final List<byte[]> offlineMessages = new ArrayList<>();

        Account(String uin, String password, boolean outdated) {
            this.uin = uin;
            this.password = password;
            this.outdated = outdated;
        }

        Item find(int gid, int iid, int type) {
            for (Item item : roster) {
                if (item.type == type && item.gid == gid && (type == 1 || item.iid == iid)) {
                    return item;
                }
            }
            return null;
        }

        boolean lists(String uin) {
            for (Item item : roster) {
                if (item.type == 0 && item.name().equals(uin)) {
                    return true;
                }
            }
            return false;
        }

        int privacyMode() {
            for (Item item : roster) {
                if (item.type == 4) {
                    byte[] mode = item.tlvs.get(0xCA);
                    return mode != null && mode.length > 0 ? mode[0] : -1;
                }
            }
            return -1;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> cookies = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The account the accounts file is at while it is read. */
    private Account current;

    private IcqStandIn(ServerSocket server) {
        super(server, "icq");
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port) with the accounts of the file. */
    public static IcqStandIn start(int port, File accountsFile) throws IOException {
        IcqStandIn standIn = new IcqStandIn(bind(port));
        standIn.load(accountsFile);
        standIn.startAccepting();
        standIn.log("listening on 127.0.0.1:" + standIn.port());
        return standIn;
    }

    public int port() {
        return server.getLocalPort();
    }

    // ---------------------------------------------------------------- read-back for tests

    /**
     * The account's server roster, one line per item: "group gid name", "buddy gid iid uin
     * nick=.. auth=true|false", "privacy iid mode", "item type gid iid name" for any other type.
     */
    public synchronized List<String> roster(String uin) {
        List<String> out = new ArrayList<>();
        Account account = accounts.get(uin);
        if (account == null) {
            return out;
        }
        for (Item item : account.roster) {
            switch (item.type) {
                case 1:
                    out.add("group " + item.gid + " " + item.name());
                    break;
                case 0: {
                    byte[] nick = item.tlvs.get(0x131);
                    out.add("buddy " + item.gid + " " + item.iid + " " + item.name()
                            + " nick=" + (nick == null ? "" : new String(nick, StandardCharsets.UTF_8))
                            + " auth=" + item.tlvs.containsKey(0x66));
                    break;
                }
                case 4: {
                    byte[] mode = item.tlvs.get(0xCA);
                    out.add("privacy " + item.iid + " " + (mode == null || mode.length == 0 ? -1 : mode[0]));
                    break;
                }
                default:
                    out.add("item " + item.type + " " + item.gid + " " + item.iid + " " + item.name());
            }
        }
        return out;
    }

    /** The privacy mode (TLV 0xCA of the permit/deny item), -1 if none. */
    public synchronized int privacyMode(String uin) {
        Account account = accounts.get(uin);
        return account == null ? -1 : account.privacyMode();
    }

    /** The status word the client last set, -1 if none yet. */
    public synchronized int status(String uin) {
        Account account = accounts.get(uin);
        return account == null ? -1 : account.status;
    }

    /** The capabilities the client last sent (may hold the x-status), as hex. */
    public synchronized String capabilities(String uin) {
        Account account = accounts.get(uin);
        return account == null ? "" : hex(account.caps);
    }

    public synchronized boolean isOnline(String uin) {
        Account account = accounts.get(uin);
        return account != null && account.online != null;
    }

    /** Delivers a message from any UIN to an online user, in the form the client writes it. */
    public synchronized void sendMessage(String from, String to, String text) throws IOException {
        Account target = accounts.get(to);
        if (target == null || target.online == null) {
            throw new IOException(to + " is not online");
        }
        byte[] utf16 = text.getBytes(StandardCharsets.UTF_16BE);
        Buf tlv2 = new Buf().u16(utf16.length + 4).bytes(utf16);
        target.online.sendSnac(4, 7, 0,
                incoming(randomBytes(8), 1, from, 0, new Buf().tlv(2, tlv2.toBytes()).toBytes()));
        messages.add(from + ">" + to + ": " + text);
    }

    // ---------------------------------------------------------------- accounts file

    void entry(String[] w) throws IOException {
        String kind = w[0];
        if (kind.equals("account")) {
            current = new Account(w[1], w[2], w.length > 3 && w[3].equals("outdated"));
            accounts.put(current.uin, current);
        } else if (current == null) {
            throw new IOException("item before any account");
        } else if (kind.equals("group")) {
            current.roster.add(new Item(utf8(rest(w, 2)), num(w[1]), 0, 1));
        } else if (kind.equals("buddy") || kind.equals("buddy*")) {
            Item buddy = new Item(ascii(w[3]), num(w[1]), num(w[2]), 0);
            if (kind.equals("buddy*")) {
                buddy.tlvs.put(0x66, new byte[0]);
            }
            if (w.length > 4) {
                buddy.tlvs.put(0x131, utf8(rest(w, 4)));
            }
            current.roster.add(buddy);
        } else if (kind.equals("privacy")) {
            Item pd = new Item(new byte[0], 0, num(w[1]), 4);
            pd.tlvs.put(0xCA, new byte[] {(byte) num(w[2])});
            current.roster.add(pd);
        } else {
            throw new IOException("unknown line kind " + kind);
        }
    }

    private static int num(String s) {
        return Integer.decode(s);
    }

    // ---------------------------------------------------------------- connections

    Link connect(Socket socket) throws IOException {
        return new Connection(socket);
    }

    /** One client connection: sign-on or BOS. */
    final class Connection extends Link {
        int sequence = random.nextInt(0x7FFF);
        /** The account once the BOS cookie was taken. */
        Account account;
        /** True after client ready (01/02). */
        boolean ready;

        Connection(Socket socket) throws IOException {
            super(socket);
        }

        void read() throws IOException {
            sendFlap(1, new byte[] {0, 0, 0, 1});
            while (true) {
                int start = in.readUnsignedByte();
                if (start != 0x2A) {
                    throw new IOException("not a FLAP frame");
                }
                int channel = in.readUnsignedByte();
                in.readUnsignedShort();
                byte[] data = new byte[in.readUnsignedShort()];
                in.readFully(data);
                if (!frame(channel, data)) {
                    break;
                }
            }
        }

        /** Handles one frame; false ends the connection. */
        boolean frame(int channel, byte[] data) throws IOException {
            switch (channel) {
                case 1:
                    return signOn(data);
                case 2:
                    if (account == null || data.length < 10) {
                        log("? SNAC before sign-on, dropped");
                        return false;
                    }
                    synchronized (IcqStandIn.this) {
                        snac(data);
                    }
                    return true;
                case 4:
                    log((account == null ? "?" : account.uin) + " ch4 sign-off");
                    return false;
                case 5:
                    log((account == null ? "?" : account.uin) + " ch5 keep-alive");
                    return true;
                default:
                    log("unknown FLAP channel " + channel);
                    return true;
            }
        }

        boolean signOn(byte[] data) throws IOException {
            Map<Integer, byte[]> tlvs = tlvs(data, 4, data.length);
            if (tlvs.containsKey(6)) {
                String uin;
                synchronized (IcqStandIn.this) {
                    uin = cookies.remove(hex(tlvs.get(6)));
                    if (uin == null) {
                        log("BOS: unknown cookie");
                        sendFlap(4, new Buf().tlv(8, new Buf().u16(0x0018).toBytes()).toBytes());
                        return false;
                    }
                    Account a = accounts.get(uin);
                    if (a.online != null && a.online != this) {
                        log(uin + " signed on again: old session closed");
                        a.online.sendFlap(4, new Buf().tlv(9, new Buf().u16(1).toBytes()).toBytes());
                        a.online.close();
                        a.online = null;
                        notifyWatchers(a, false);
                    }
                    account = a;
                }
                log(uin + " BOS sign-on");
                sendSnac(1, 3, 0, new Buf().u16(1).u16(2).u16(3).u16(4).u16(9).u16(0x13).u16(0x15).toBytes());
                return true;
            }
            String uin = tlvs.containsKey(1) ? new String(tlvs.get(1), StandardCharsets.US_ASCII) : "";
            byte[] password = tlvs.containsKey(2) ? tlvs.get(2) : new byte[0];
            for (int i = 0; i < password.length; i++) {
                password[i] ^= ROAST[i % ROAST.length];
            }
            Account a;
            int error = 0;
            synchronized (IcqStandIn.this) {
                a = accounts.get(uin);
                if (a == null) {
                    error = 0x0007;
                } else if (!a.password.equals(new String(password, StandardCharsets.ISO_8859_1))) {
                    error = 0x0005;
                } else if (a.outdated) {
                    error = 0x001C;
                }
            }
            if (error != 0) {
                log(uin + " sign-on refused, error 0x" + Integer.toHexString(error));
                sendFlap(4, new Buf().tlv(1, ascii(uin)).tlv(8, new Buf().u16(error).toBytes()).toBytes());
                return false;
            }
            byte[] cookie = randomBytes(32);
            synchronized (IcqStandIn.this) {
                cookies.put(hex(cookie), uin);
            }
            log(uin + " sign-on ok");
            // The BOS address sent back is this same listener. The client therefore reconnects to
            // the one port, where the cookie TLV in its next channel-1 frame selects the BOS path,
            // whereas the real ICQ sign-on names a separate BOS server here.
            sendFlap(4, new Buf().tlv(1, ascii(uin)).tlv(5, ascii("127.0.0.1:" + port()))
                    .tlv(6, cookie).toBytes());
            return false;
        }

        /** One SNAC from a signed-on client; the stand-in's lock is held. */
        void snac(byte[] d) throws IOException {
            int family = u16(d, 0);
            int subtype = u16(d, 2);
            long reqId = u32(d, 6);
            String me = account.uin;
            String name = String.format("%02X/%02X", family, subtype);
            int p = 10;
            if (family == 1 && subtype == 0x1E) {
                Map<Integer, byte[]> tlvs = tlvs(d, p, d.length);
                byte[] st = tlvs.get(6);
                account.status = st == null || st.length < 4 ? 0 : (int) u32(st, 0);
                log(me + " " + name + " status 0x" + Integer.toHexString(account.status));
                if (ready) {
                    notifyWatchers(account, true);
                }
            } else if (family == 2 && subtype == 4) {
                Map<Integer, byte[]> tlvs = tlvs(d, p, d.length);
                if (tlvs.containsKey(5)) {
                    account.caps = tlvs.get(5);
                }
                log(me + " " + name + " caps " + hex(account.caps));
                if (ready) {
                    notifyWatchers(account, true);
                }
            } else if (family == 1 && subtype == 2) {
                log(me + " " + name + " client ready");
                ready = true;
                account.online = this;
                notifyWatchers(account, true);
                for (Item item : account.roster) {
                    if (item.type == 0) {
                        Account buddy = accounts.get(item.name());
                        if (buddy != null && visibleTo(buddy, account)) {
                            sendSnac(3, 0x0B, 0, userInfo(buddy));
                        }
                    }
                }
                for (byte[] message : account.offlineMessages) {
                    sendSnac(4, 7, 0, message);
                }
                account.offlineMessages.clear();
            } else if (family == 0x13 && subtype == 4) {
                log(me + " " + name + " roster request");
                sendSnac(0x13, 6, reqId, rosterBytes(account));
            } else if (family == 0x13 && (subtype == 8 || subtype == 9 || subtype == 0x0A)) {
                Buf results = new Buf();
                while (p + 10 <= d.length) {
                    int nameLength = u16(d, p);
                    byte[] itemName = Arrays.copyOfRange(d, p + 2, p + 2 + nameLength);
                    p += 2 + nameLength;
                    int gid = u16(d, p);
                    int iid = u16(d, p + 2);
                    int type = u16(d, p + 4);
                    int tlvLength = u16(d, p + 6);
                    p += 8;
                    Map<Integer, byte[]> tlvs = tlvs(d, p, Math.min(d.length, p + tlvLength));
                    p += tlvLength;
                    int result = subtype == 8 ? add(itemName, gid, iid, type, tlvs)
                            : subtype == 9 ? modify(itemName, gid, iid, type, tlvs)
                            : delete(gid, iid, type);
                    log(me + " " + name + (subtype == 8 ? " add" : subtype == 9 ? " modify" : " delete")
                            + " type " + type + " gid " + gid + " iid " + iid + " name "
                            + new String(itemName, StandardCharsets.UTF_8) + " tlvs " + describe(tlvs)
                            + " -> " + result);
                    results.u16(result);
                }
                sendSnac(0x13, 0x0E, reqId, results.toBytes());
            } else if (family == 0x13 && subtype == 0x1A) {
                int len = d[p] & 0xFF;
                String uin = new String(d, p + 1, len, StandardCharsets.US_ASCII);
                p += 1 + len;
                int accept = d[p] & 0xFF;
                int reasonLength = u16(d, p + 1);
                byte[] reason = Arrays.copyOfRange(d, p + 3, Math.min(d.length, p + 3 + reasonLength));
                log(me + " " + name + " authorization reply to " + uin + " accept=" + accept);
                Account target = accounts.get(uin);
                if (target != null) {
                    if (accept == 1) {
                        for (Item item : target.roster) {
                            if (item.type == 0 && item.name().equals(me)) {
                                item.tlvs.remove(0x66);
                            }
                        }
                    }
                    if (target.online != null) {
                        target.online.sendSnac(0x13, 0x1B, 0, new Buf().u8(me.length()).bytes(ascii(me))
                                .u8(accept).u16(reason.length).bytes(reason).toBytes());
                    }
                }
            } else if (family == 0x13 && subtype == 0x16) {
                int len = d[p] & 0xFF;
                String uin = new String(d, p + 1, len, StandardCharsets.US_ASCII);
                log(me + " " + name + " remove me from " + uin);
                Account target = accounts.get(uin);
                if (target != null) {
                    target.roster.removeIf(item -> item.type == 0 && item.name().equals(me));
                    if (target.online != null) {
                        target.online.sendSnac(0x13, 6, 0, rosterBytes(target));
                    }
                }
            } else if (family == 4 && subtype == 6) {
                message(d, p);
            } else {
                log(me + " " + name + " ignored");
            }
        }

        void message(byte[] d, int p) throws IOException {
            String me = account.uin;
            byte[] cookie = Arrays.copyOfRange(d, p, p + 8);
            int channel = u16(d, p + 8);
            p += 10;
            int len = d[p] & 0xFF;
            String to = new String(d, p + 1, len, StandardCharsets.US_ASCII);
            p += 1 + len;
            byte[] tlvBytes = Arrays.copyOfRange(d, p, d.length);
            Map<Integer, byte[]> tlvs = tlvs(d, p, d.length);
            String text = "";
            byte[] tlv2 = tlvs.get(2);
            if (channel == 1 && tlv2 != null && tlv2.length >= 2) {
                text = new String(tlv2, 2, tlv2.length - 2, StandardCharsets.UTF_16BE);
            }
            log(me + " 04/06 message ch" + channel + " to " + to + ": " + text);
            Account target = accounts.get(to);
            if (target == null) {
                sendSnac(4, 1, 0, new Buf().u16(4).toBytes());
                return;
            }
            byte[] incoming = incoming(cookie, channel, me, Math.max(account.status, 0), tlvBytes);
            messages.add(me + ">" + to + ": " + text);
            if (target.online != null) {
                target.online.sendSnac(4, 7, 0, incoming);
            } else if (tlvs.containsKey(6)) {
                target.offlineMessages.add(incoming);
            } else {
                sendSnac(4, 1, 0, new Buf().u16(4).toBytes());
            }
        }

        int add(byte[] itemName, int gid, int iid, int type, Map<Integer, byte[]> tlvs) throws IOException {
            if (type == 1) {
                if (gid == 0 || account.find(gid, 0, 1) != null) {
                    return gid == 0 ? 0x0A : 0x03;
                }
            } else {
                if (type == 0 && account.find(gid, 0, 1) == null) {
                    return 0x0A;
                }
                for (Item item : account.roster) {
                    if (item.type != 1 && item.gid == gid && item.iid == iid) {
                        return 0x03;
                    }
                }
            }
            Item item = new Item(itemName, gid, type == 1 ? 0 : iid, type);
            item.tlvs.putAll(tlvs);
            item.tlvs.remove(0xC8);
            account.roster.add(item);
            return 0;
        }

        int modify(byte[] itemName, int gid, int iid, int type, Map<Integer, byte[]> tlvs) throws IOException {
            Item item = account.find(gid, iid, type);
            if (item == null) {
                return 0x02;
            }
            item.name = itemName;
            item.tlvs.clear();
            item.tlvs.putAll(tlvs);
            item.tlvs.remove(0xC8);
            if (type == 4) {
                // the privacy mode changes what the others see
                notifyWatchers(account, ready);
            }
            return 0;
        }

        int delete(int gid, int iid, int type) throws IOException {
            Item item = account.find(gid, iid, type);
            if (item == null) {
                return 0x02;
            }
            account.roster.remove(item);
            if (type == 1) {
                account.roster.removeIf(i -> i.type == 0 && i.gid == gid);
            }
            return 0;
        }

        synchronized void sendFlap(int channel, byte[] data) throws IOException {
            sequence = (sequence + 1) & 0x7FFF;
            Buf frame = new Buf().u8(0x2A).u8(channel).u16(sequence).u16(data.length).bytes(data);
            out.write(frame.toBytes());
            out.flush();
        }

        void sendSnac(int family, int subtype, long reqId, byte[] data) throws IOException {
            sendFlap(2, new Buf().u16(family).u16(subtype).u16(0).u32(reqId).bytes(data).toBytes());
        }

        void signOff() {
            synchronized (IcqStandIn.this) {
                if (account != null && account.online == this) {
                    account.online = null;
                    log(account.uin + " signed off");
                    try {
                        notifyWatchers(account, false);
                    } catch (IOException e) {
                        log("notify failed: " + e);
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------- presence

    /** Whether watcher sees user online: user is on, not invisible, not blocking all. */
    private boolean visibleTo(Account user, Account watcher) {
        if (user.online == null) {
            return false;
        }
        if (user.status != -1 && (user.status & STATUS_INVISIBLE) != 0) {
            return false;
        }
        return user.privacyMode() != 2;
    }

    /** Tells every online user who lists this account its current presence. */
    private void notifyWatchers(Account user, boolean online) throws IOException {
        for (Account watcher : accounts.values()) {
            if (watcher == user || watcher.online == null || !watcher.online.ready || !watcher.lists(user.uin)) {
                continue;
            }
            if (online && visibleTo(user, watcher)) {
                watcher.online.sendSnac(3, 0x0B, 0, userInfo(user));
            } else {
                watcher.online.sendSnac(3, 0x0C, 0, new Buf().u8(user.uin.length()).bytes(ascii(user.uin))
                        .u16(0).u16(1).tlv(1, new Buf().u16(0x0050).toBytes()).toBytes());
            }
        }
    }

    /** A 04/07 body: cookie, channel, the sender's user info (TLV 1, TLV 6 status), the message TLVs. */
    private static byte[] incoming(byte[] cookie, int channel, String from, long status, byte[] tlvs) {
        return new Buf().bytes(cookie).u16(channel).u8(from.length()).bytes(ascii(from)).u16(0).u16(2)
                .tlv(1, new Buf().u16(0x0050).toBytes())
                .tlv(6, new Buf().u32(status).toBytes())
                .bytes(tlvs).toBytes();
    }

    private byte[] userInfo(Account user) {
        return new Buf().u8(user.uin.length()).bytes(ascii(user.uin)).u16(0).u16(3)
                .tlv(1, new Buf().u16(0x0050).toBytes())
                .tlv(6, new Buf().u32(Math.max(user.status, 0)).toBytes())
                .tlv(0x0D, user.caps).toBytes();
    }

    // ---------------------------------------------------------------- roster

    private byte[] rosterBytes(Account account) {
        List<Item> items = new ArrayList<>();
        Item root = new Item(new byte[0], 0, 0, 1);
        Buf groupIds = new Buf();
        for (Item item : account.roster) {
            if (item.type == 1) {
                groupIds.u16(item.gid);
            }
        }
        root.tlvs.put(0xC8, groupIds.toBytes());
        items.add(root);
        for (Item item : account.roster) {
            if (item.type == 1) {
                Item group = new Item(item.name, item.gid, 0, 1);
                group.tlvs.putAll(item.tlvs);
                Buf members = new Buf();
                for (Item buddy : account.roster) {
                    if (buddy.type == 0 && buddy.gid == item.gid) {
                        members.u16(buddy.iid);
                    }
                }
                group.tlvs.put(0xC8, members.toBytes());
                items.add(group);
            } else {
                items.add(item);
            }
        }
        Buf out = new Buf().u8(0).u16(items.size());
        for (Item item : items) {
            Buf tlvs = new Buf();
            for (Map.Entry<Integer, byte[]> e : item.tlvs.entrySet()) {
                tlvs.tlv(e.getKey(), e.getValue());
            }
            byte[] t = tlvs.toBytes();
            out.u16(item.name.length).bytes(item.name).u16(item.gid).u16(item.iid).u16(item.type)
                    .u16(t.length).bytes(t);
        }
        out.u32(System.currentTimeMillis() / 1000);
        return out.toBytes();
    }

    // ---------------------------------------------------------------- helpers

    @Override
    void log(String line) {
        super.log(line);
        System.out.println("[icq] " + line);
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static Map<Integer, byte[]> tlvs(byte[] d, int from, int to) {
        Map<Integer, byte[]> map = new LinkedHashMap<>();
        int p = from;
        while (p + 4 <= to) {
            int type = u16(d, p);
            int len = u16(d, p + 2);
            int end = Math.min(to, p + 4 + len);
            map.put(type, Arrays.copyOfRange(d, p + 4, end));
            p += 4 + len;
        }
        return map;
    }

    private static String describe(Map<Integer, byte[]> tlvs) {
        StringBuilder sb = new StringBuilder("{");
        for (Iterator<Map.Entry<Integer, byte[]>> it = tlvs.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Integer, byte[]> e = it.next();
            sb.append(String.format("%04X", e.getKey())).append('=').append(hex(e.getValue()));
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.append('}').toString();
    }

    private static int u16(byte[] d, int p) {
        return ((d[p] & 0xFF) << 8) | (d[p + 1] & 0xFF);
    }

    private static long u32(byte[] d, int p) {
        return ((long) u16(d, p) << 16) | u16(d, p + 2);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    /** Big-endian byte builder. */
    public static final class Buf {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public Buf u8(int v) {
            out.write(v);
            return this;
        }

        public Buf u16(int v) {
            out.write(v >> 8);
            out.write(v);
            return this;
        }

        public Buf u32(long v) {
            u16((int) (v >> 16));
            return u16((int) v);
        }

        public Buf bytes(byte[] b) {
            out.write(b, 0, b.length);
            return this;
        }

        public Buf tlv(int type, byte[] value) {
            return u16(type).u16(value.length).bytes(value);
        }

        public byte[] toBytes() {
            return out.toByteArray();
        }
    }
}
