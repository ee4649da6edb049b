/*
 * Uses JUnit to check the rules the settings and history stores keep. It covers how PropertyStore
 * parses INI text from bytes or from a stream, and how it groups and writes back the values it is
 * given. It covers how MidletMain saves settings to the record store, reloads them and fills in
 * values when the store is gone. It also covers which ChatView messages become history records.
 * start() runs once for the class, so every test shares MidletMain's static settings and flags.
 */
package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ChatMessage;
import unnamed.ChatView;
import unnamed.ComboItem;
import unnamed.HistoryStorage;
import unnamed.PropertyStore;
import unnamed.RecordStoreUtil;

/**
 * The stores the jobs rest on: the INI format of PropertyStore, the settings in the record store,
 * and the chat history records.
 */
public class StoreRulesTest {

    @BeforeClass
    public static void startUp() throws Exception {
        start();
    }

    /**
     * Loads the UTF-8 bytes of text into the given store and returns that same store, so a caller
     * can pass a store built with either constructor.
     */
    private static PropertyStore parse(String text, PropertyStore store) {
        store.load(text.getBytes(StandardCharsets.UTF_8));
        return store;
    }

    @Test
    public void iniLinesSectionsAndDelimiters() throws Exception {
        // The input mixes a \r\n line end, a value that holds '=', a line with no '=', a line
        // starting with '=', the one-character line x, a non-ASCII value, and a last line that has
        // no newline.
        String text = "[Net]\r\nhost=a=b\nnoequals\n=v\nx\nport=1\n[Ui]\nname=Zoë\ntail=lost";
        PropertyStore store = parse(text, new PropertyStore());
        PropertyStore streamed = new PropertyStore();
        streamed.loadFromStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        for (PropertyStore read : new PropertyStore[] {store, streamed}) {
            // By default a line splits on its last '=', so "host=a=b" gives the key host=a and the
            // value b.
            assertEquals("b", read.getValue("host=a", "Net", true));
            assertEquals("1", read.getValue("port", "Net", true));
            assertEquals("Zoë", read.getValue("name", "Ui", true));
            // The final line, which has no newline, is not kept.
            assertNull(read.getValue("tail", "Ui", true));
            // lines without a key before '=' and one-character lines are skipped
            assertEquals(5, read.entries.size());
        }
        assertArrayEquals(new String[] {"Net", "Ui"}, store.getSections());
        assertArrayEquals(new String[] {"host=a", "port"}, store.getSectionItems("Net"));
        // A store built with true splits on the first '=' instead, so the same line gives the key
        // host and the value a=b.
        assertEquals("a=b", parse("[Net]\nhost=a=b\n", new PropertyStore(true)).getValue("host", "Net", true));
        // With false as the last argument, port is found although the section asked for, Network,
        // is not in the text.
        assertEquals("1", store.getValue("port", "Network", false));
    }

    @Test
    public void newKeysJoinTheirSectionAndTheStoreSurvivesTheRecordStore() {
        PropertyStore store = parse("[A]\nx=1\n[B]\ny=2\n", new PropertyStore());
        store.setValue("z", "3", "A");
        store.setValue("x", "4", "A");
        store.setValue("w", "5", "C");
        assertArrayEquals(new String[] {"x", "z"}, store.getSectionItems("A"));
        // Setting x replaces its value in place, and the new key z goes after the existing keys of
        // A. The new section C is appended at the end, and every line ends in \n alone.
        assertEquals("[A]\nx=4\nz=3\n[B]\ny=2\n[C]\nw=5\n", new String(store.toBytes(), StandardCharsets.UTF_8));

        MidletMain.iniSettings.setValue("nick", "Алиса", "Account");
        MidletMain.saveSettings();
        MidletMain.iniSettings.entries.removeAllElements();
        // Reloading after the entries were cleared brings back the Cyrillic nick, so saving and
        // loading keep non-ASCII text.
        MidletMain.loadSettings();
        assertEquals("Алиса", MidletMain.getText(MidletMain.iniSettings, "nick", "Account"));
        assertEquals("127.0.0.1", MidletMain.getText(MidletMain.iniSettings, "host", "Network"));

        RecordStoreUtil.deleteRecordStore("MANDARIN_SETTINGS");
        // Once the record store is deleted, the nick comes back empty. The settings then read by
        // stored() hold port 5190.
        MidletMain.loadSettings();
        assertEquals("", MidletMain.getText(MidletMain.iniSettings, "nick", "Account"));
        PropertyStore saved = stored();
        assertEquals("5190", saved.getValue("port", "Network", true));
    }

    /**
     * Every message built here has the same sender, an empty time, kind 6 and kindParam 1, so only
     * the text differs.
     */
    private static ChatMessage message(String text) {
        ChatMessage message = new ChatMessage();
        message.id = "100002";
        message.name = "Bob";
        message.time = "";
        message.kind = 6;
        message.kindParam = 1;
        message.text = text;
        return message;
    }

    @Test
    public void historyRecordsKeepTheirFieldsOnlyWhileHistoryIsOn() {
        ContactItem bob = new ContactItem();
        bob.uin = "100002";
        ChatView chat = new ChatView(0, 0, -1, -1);
        chat.contact = bob;
        chat.addMessage("100001", message("two\nlines <b>"));
        // While history is off, the message is still added to the chat but no record is written.
        MidletMain.isHistoryEnabled = false;
        chat.addMessage("100001", message("not kept"));
        MidletMain.isHistoryEnabled = true;
        // Appends a record that is not a message under the same store name, which makes the count
        // 2: the first message plus this record.
        ComboItem.appendRecord(HistoryStorage.getStoreName("100001", "100002"), "broken".getBytes());
        assertEquals(2, HistoryStorage.getCount("100001", "100002"));
        ChatMessage stored = HistoryStorage.loadHistory("100001", "100002", 0);
        // The newline and the markup in the text come back unchanged, and so does the empty time.
        assertEquals("100002|Bob||6|1|two\nlines <b>", stored.id + "|" + stored.name + "|" + stored.time + "|"
                + stored.kind + "|" + stored.kindParam + "|" + stored.text);
        // The record that is not a message still loads, as a message with empty text.
        assertEquals("", HistoryStorage.loadHistory("100001", "100002", 1).text);
        assertEquals(2, chat.messages.size());
    }
}
