/*
 * Drives the chat window and the history screen against a local ICQ server. User 100001 is logged
 * in, a second client for 100002 collects what it receives in the Inbox bob, and the server
 * injects messages from 100002 and 100003. The methods run in name order because each one builds
 * on the state the previous one left. j10 leaves two chat tabs and Bob's first message stored, j11
 * counts on that stored message, and j12 logs out last.
 */
package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.ChatMessage;
import unnamed.ChatView;
import unnamed.HistoryStorage;

/**
 * J10 chat and J11 history: user 100001 chats with Bob (100002, a second client) and a stranger.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatTest extends IcqTestBase {

    /**
     * Collects the messages delivered to Bob's client, so j10 can confirm that an outgoing message
     * reached the other side.
     */
    private static Inbox bob = new Inbox();

    @BeforeClass
    public static void startUp() throws Throwable {
        // JUnit runs the superclass @BeforeClass first, so the server and the MIDlet are already
        // up and icq.port() is valid here.
        logIn(icq.port(), "100001", "secret1");
        otherUser("100002", "secret2", icq.port(), bob);
    }

    /**
     * Returns the tab the chat frame currently shows by indexing its chats list with currentIndex;
     * NEXT_CHAT_ITEM and LEFT change which tab that is.
     */
    private static ChatView chat() {
        ChatFrame frame = MidletMain.chatFrame;
        return (ChatView) frame.chats.elementAt(frame.currentIndex);
    }

    /**
     * Flattens a view into "name: text|" per message, appending each wrapped row trimmed and with
     * no separator, so rows "Who is\n" and "there?\n" add "Who isthere?". A view with no messages
     * gives "".
     */
    private static String texts(ChatView view) {
        StringBuilder out = new StringBuilder();
        for (Object m : view.messages) {
            ChatMessage message = (ChatMessage) m;
            out.append(message.name).append(": ");
            if (message.text != null) {
                out.append(message.text);
            }
            for (Object line : message.lines) {
                out.append(String.valueOf(line).trim());
            }
            out.append('|');
        }
        return out.toString();
    }

    /**
     * J10. Sending stops in TimeFormatter (the hidden month table) right after the message is on
     * the wire, so the test checks the message at the other side and leaves the editor with Back.
     */
    @Test
    public void j10ChatBothWaysTabsScrollCopyAndClear() throws Exception {
        // The incoming message must open a chat tab by itself, before the user opens any chat.
        icq.sendMessage("100002", "100001", "Hello Alice");
        waitFor("the incoming message", () -> MidletMain.chatFrame.chats.size() == 1);
        settle();
        assertEquals("Bob: Hello Alice|", texts((ChatView) MidletMain.chatFrame.chats.elementAt(0)));
        assertEquals(6, ((ChatMessage) ((ChatView) MidletMain.chatFrame.chats.elementAt(0)).messages.elementAt(0)).kind);
        select("Bob");
        // After the incoming message, the first left icon of Bob's row is chat6.
        assertEquals("chat6", MidletMain.mainFrame.tree.getSelectedNode().leftIcons[0]);
        menu(false, "CHAT_ITEM");
        assertSame(MidletMain.chatFrame, current());
        assertEquals("100002", MidletMain.chatFrame.buddy.uin);

        menu(false, "WRITE_ITEM");
        TextBox box = editor();
        assertEquals("Bob", box.getTitle());
        onUi(() -> box.setString("Hi Bob"));
        // Only an AssertionError whose cause is an ExceptionInInitializerError is tolerated; any
        // other failure of press still fails the test.
        try {
            press(box, Command.OK);
        } catch (AssertionError e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ExceptionInInitializerError);
        }
        // Delivery is confirmed twice: once at Bob's client, and once in the server's log in
        // sender>receiver form.
        waitFor("the message at Bob's client", () -> bob.messages.contains("100001: Hi Bob"));
        assertTrue(icq.messages().contains("100001>100002: Hi Bob"));
        type("", Command.BACK);

        // A sender missing from the roster opens a second tab named by its UIN, and the newline
        // ends the first row.
        icq.sendMessage("100003", "100001", "Who is\nthere?");
        waitFor("a second chat", () -> MidletMain.chatFrame.chats.size() == 2);
        settle();
        menu(false, "NEXT_CHAT_ITEM");
        look();
        ChatMessage asked = (ChatMessage) chat().messages.elementAt(0);
        assertEquals("100003", asked.name);
        // the row ends at the newline, not at the space before it
        assertEquals("[Who is\n, there?\n]", asked.lines.toString());
        // Twelve more messages make 13 in this chat, enough that UP can move the scroll offset.
        for (int i = 0; i < 12; i++) {
            icq.sendMessage("100003", "100001", "Line " + i);
        }
        waitFor("a long chat", () -> chat().messages.size() == 13);
        settle();
        look();
        // After look() the view rests at its bottom, so UP must leave a smaller scrollOffset.
        int bottom = chat().scrollOffset;
        game(Canvas.UP);
        assertTrue(chat().scrollOffset < bottom);
        // LEFT returns to Bob's tab, which still shows only his first message.
        game(Canvas.LEFT);
        assertEquals("Bob: Hello Alice|", texts(chat()));

        // Copy puts the selected message's text plus a newline into the frame's buffer; FIRE then
        // opens the editor prefilled with that buffer.
        menu(false, "COPY_ITEM");
        assertEquals("Hello Alice\n", MidletMain.chatFrame.buffer);
        game(Canvas.FIRE);
        assertEquals("Hello Alice\n", editor().getString());
        type("", Command.BACK);

        // Clearing removes the messages, but the tab stays, so chat() still finds a view.
        menu(false, "CLEAR_CHAT_ITEM");
        assertEquals("", texts(chat()));
    }

    /** J11: the incoming messages were stored; the history opens, steps, copies and clears. */
    @Test
    public void j11HistoryOpensStepsCopiesAndClears() throws Exception {
        // Bob's first message from j10 is already stored, so the count reaches 2 once this one
        // arrives.
        icq.sendMessage("100002", "100001", "Second");
        waitFor("the second message", () -> HistoryStorage.getCount("100001", "100002") == 2);
        settle();
        MidletMain.setCurrentWindow(MidletMain.mainFrame);
        select("Bob");
        menu(false, "HISTORY_ITEM");
        ChatHistoryScreen list = (ChatHistoryScreen) current();
        assertEquals(2, list.historyList.items.size());
        assertEquals("Bob: Hello Alice", ((unnamed.TreeNode) list.historyList.items.elementAt(0)).label);
        menu(false, "OPEN_ITEM");
        // Opening shows the first entry; RIGHT steps to the next entry and LEFT steps back.
        assertEquals("Hello Alice", texts((ChatView) current().content).replace("Bob: ", "").replace("|", ""));
        game(Canvas.RIGHT);
        assertEquals("Bob: Second|", texts((ChatView) current().content));
        game(Canvas.LEFT);
        assertEquals("Bob: Hello Alice|", texts((ChatView) current().content));
        // Key code -7 copies the shown entry into the buffer without a newline and turns buffering
        // on; -6 returns to the list.
        key(-7);
        assertEquals("Hello Alice", MidletMain.chatFrame.buffer);
        assertTrue(MidletMain.chatFrame.buffering);
        key(-6);
        assertSame(list, current());
        // Clearing empties both the on-screen list and the stored count; FIRE on the empty list
        // keeps the list current.
        menu(false, "CLEAR_HISTORY_ITEM");
        assertEquals(0, list.historyList.items.size());
        assertEquals(0, HistoryStorage.getCount("100001", "100002"));
        game(Canvas.FIRE);
        assertSame(list, current());
    }

    /** J10: a message written while offline is not sent, and the main frame says so. */
    @Test
    public void j12SendingOfflineShowsTheConnectionError() throws Exception {
        // Runs last by name because it leaves the session without a connection.
        MidletMain.setCurrentWindow(MidletMain.mainFrame);
        menu(true, "STATUS_ITEM", "STATUS_OFFLINE");
        waitFor("log out", () -> MidletMain.mainFrame.session.connection == null);
        select("Bob");
        menu(false, "CHAT_ITEM");
        menu(false, "WRITE_ITEM");
        // With no connection the send fails: the main frame's status text shows the I/O error and
        // the chat frame stays current.
        type("Still there?", Command.OK);
        assertEquals(text("ERR_IO_EXCEPTION"), MidletMain.mainFrame.statusText);
        assertSame(MidletMain.chatFrame, current());
    }
}
