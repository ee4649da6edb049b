/*
 * Logs in through the contact list's status menu against a local ICQ server and checks how
 * failures reach the status line. logIn clears statusText, picks a status and waits for a final
 * outcome: a status index, or an error text. The @After step logs out, so every test starts
 * offline.
 */
package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.IcqStandIn;

/**
 * J4: log in with a status chosen in the contact list's status menu, and the login's errors.
 */
public class LoginTest extends IcqTestBase {

    @BeforeClass
    public static void startUp() throws Exception {
        // Each test starts from the contact list, which offers the status menu.
        MidletMain.setCurrentWindow(MidletMain.mainFrame);
    }

    @After
    public void logOut() throws Exception {
        // Logs out only when a connection exists, so a test whose login failed skips this step.
        if (MidletMain.mainFrame.session.connection != null) {
            menu(true, "STATUS_ITEM", "STATUS_OFFLINE");
            waitFor("log out", () -> MidletMain.mainFrame.session.connection == null);
        }
    }

    /** Chooses a status and waits for the login to end (online, or an error in the status line). */
    private static String logIn(String status) throws Exception {
        BuddyListFrame frame = MidletMain.mainFrame;
        frame.statusText = "";
        menu(true, "STATUS_ITEM", status);
        // The connecting text is an intermediate state; excluding it makes the wait end only on
        // success or an error.
        waitFor("the login to end", () -> !frame.statusText.equals(text("CONNECT_ACTION"))
                && (frame.statusIndex != -1 || frame.statusText.length() > 0));
        return frame.statusText;
    }

    @Test
    public void j04LogInWithChosenStatusAndKeepAlive() throws Exception {
        network("127.0.0.1", icq.port());
        account("100001", "secret1");
        // A delay of 1 in the Network section lets at least two keep-alive frames appear in the
        // server log within the wait.
        MidletMain.iniSettings.setValue("delay", "1", "Network");
        MidletMain.applyNetworkSettings();
        assertEquals("", logIn("STATUS_AWAY"));
        // Away gives status index 1 locally and status 0x0001 at the server.
        assertEquals(1, MidletMain.mainFrame.statusIndex);
        waitFor("the server to see the user online", () -> icq.isOnline("100001"));
        assertEquals(0x0001, icq.status("100001"));
        waitFor("keep-alive frames", () -> icq.log().stream().filter(l -> l.equals("100001 ch5 keep-alive")).count() >= 2);
    }

    @Test
    public void loginErrorsShowInTheStatusLine() throws Exception {
        network("127.0.0.1", icq.port());
        account("100001", "wrong");
        assertEquals(text("ERR_LOGIN_FAILED"), logIn("STATUS_ONLINE"));
        // Account 100003 gets its own login error from the server, different from the wrong
        // password.
        account("100003", "secret3");
        assertEquals(text("ERR_PROTO_SUPP_BEC_OLD"), logIn("STATUS_ONLINE"));
        // A non-numeric port fails before connecting, so statusIndex stays -1 and the server never
        // sees 100001.
        MidletMain.iniSettings.setValue("port", "none", "Network");
        account("100001", "secret1");
        assertEquals(text("ERR_INCORRECT_ADDR"), logIn("STATUS_ONLINE"));
        assertEquals(-1, MidletMain.mainFrame.statusIndex);
        assertFalse(icq.isOnline("100001"));
    }

    @Test
    public void lostConnectionShowsIoError() throws Exception {
        // A separate server, so stopping it drops only this connection; the frame then shows the
        // I/O error and resets statusIndex, connection and statusId.
        IcqStandIn other = IcqStandIn.start(0, stubs("icq-accounts.txt"));
        network("127.0.0.1", other.port());
        account("100001", "secret1");
        assertEquals("", logIn("STATUS_ONLINE"));
        other.stop();
        waitFor("the connection loss", () -> MidletMain.mainFrame.statusText.equals(text("ERR_IO_EXCEPTION")));
        assertEquals(-1, MidletMain.mainFrame.statusIndex);
        assertNull(MidletMain.mainFrame.session.connection);
        assertEquals(-1, MidletMain.statusId);
    }
}
