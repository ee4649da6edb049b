package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.MrimStandIn;
import unnamed.ChatMessage;
import unnamed.ChatView;
import unnamed.TreeView;

/**
 * J21: the Mail.Ru Agent account logs in through the redirector, shows its contacts, chats both
 * ways, renames and adds a contact.
 */
public class MrimTest {

    /**
     * Shared by both tests; started before the MIDlet and stopped once after the class.
     */
    private static MrimStandIn mrim;

    @BeforeClass
    public static void startUp() throws Exception {
        mrim = MrimStandIn.start(0, 0, stubs("mrim-accounts.txt"));
        start();
    }

    @AfterClass
    public static void tearDown() {
        mrim.stop();
    }

    /** Shows the MRIM account's frame, offline, with the login data given. */
    private static MrimAccountFrame account(String email, String password) throws Exception {
        MidletMain.iniSettings.setValue("email", email, "Mrim");
        MidletMain.iniSettings.setValue("password", password, "Mrim");
        MidletMain.iniSettings.setValue("host", "127.0.0.1", "Mrim");
        MidletMain.iniSettings.setValue("port", String.valueOf(mrim.redirectorPort()), "Mrim");
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
        row(MidletMain.accountSwitcherFrame.accountList, 1);
        MrimAccountFrame frame = (MrimAccountFrame) current();
        // A frame still online from the other test is logged out, and the test waits for its
        // connection to be dropped before the next login starts.
        if (frame.statusIndex != -1) {
            menu(true, "STATUS_ITEM", "STATUS_OFFLINE");
            waitFor("log out", () -> frame.connection == null);
        }
        // Clearing the text means a later wait on statusText only passes on text set by the new
        // login attempt.
        frame.statusText = "";
        return frame;
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        MrimAccountFrame frame = account("alice@mail.ru", "wrong");
        menu(true, "STATUS_ITEM", "STATUS_ONLINE");
        waitFor("the refusal", () -> frame.statusText.equals(text("ERR_LOGIN_FAILED")));
        assertEquals(-1, frame.statusIndex);
        assertFalse(mrim.isOnline("alice@mail.ru"));
    }

    @Test
    public void j21MrimLoginContactsChatRenameAndAdd() throws Exception {
        MrimAccountFrame frame = account("alice@mail.ru", "secret1");
        TreeView tree = frame.session.contactList.tree;
        menu(true, "STATUS_ITEM", "STATUS_ONLINE");
        waitFor("the MRIM login", () -> frame.statusIndex == 0 && mrim.isOnline("alice@mail.ru"));
        // The group "Friends" and the contacts "Bob" and "Work" come from mrim-accounts.txt, in
        // tree order.
        waitFor("the contacts", () -> rows(tree).equals("Friends,Bob,Work"));

        mrim.sendMessage("bob@mail.ru", "alice@mail.ru", "Hi Alice");
        waitFor("the incoming message", () -> frame.chatFrame.chats.size() == 1);
        // The chat count is raised before the message is fully handed to the frames, so settle
        // lets that finish before the keys are pressed.
        settle();
        select(tree, "Bob");
        menu(false, "CHAT_ITEM");
        assertSame(frame.chatFrame, current());
        ChatView chat = (ChatView) frame.chatFrame.chats.elementAt(0);
        assertEquals("Bob", ((ChatMessage) chat.messages.elementAt(0)).name);
        edit("Hello Bob");
        waitFor("the message at the server", () -> mrim.messages().contains("alice@mail.ru>bob@mail.ru: Hello Bob"));
        // The chat holds Bob's incoming message and the one just sent.
        assertEquals(2, chat.messages.size());

        key(-6);
        assertSame(frame, current());
        select(tree, "Bob");
        menu(false, "RENAME_ITEM");
        edit("Bobby");
        // The right soft key confirms the rename.
        key(-7);
        waitFor("the new nick at the server", () -> mrim.contacts("alice@mail.ru").contains("contact 20 0 bob@mail.ru nick=Bobby flags=0"));
        waitFor("the new nick on screen", () -> rows(tree).equals("Friends,Bobby,Work"));

        menu(true, "ADD_CONTACT_ITEM");
        edit("carol@mail.ru");
        down(1);
        edit("Carol");
        // Two DOWN presses pass the fields after the nick, and FIRE acts on the control reached
        // there before the right soft key submits the form.
        down(2);
        game(Canvas.FIRE);
        key(-7);
        // Carol's contact id is not fixed, so the pattern accepts any digits. Group 1 and the nick
        // are checked.
        waitFor("the contact at the server", () -> mrim.contacts("alice@mail.ru").stream().anyMatch(l -> l.matches("contact \\d+ 1 carol@mail.ru nick=Carol.*")));
        waitFor("the contact on screen", () -> rows(tree).equals("Friends,Bobby,Work,Carol"));
    }
}
