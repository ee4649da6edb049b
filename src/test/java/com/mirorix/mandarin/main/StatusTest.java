package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.IcqSession;
import unnamed.PropertyStore;
import unnamed.XStatusTable;

/**
 * J12: status, status message, x-status and privacy of user 100001, as the server and Bob
 * (100002, a second client) see them.
 */
public class StatusTest extends IcqTestBase {

    /**
     * Opened after Alice's login, so its roster can include her; it has no listener and is only
     * polled.
     */
    private static IcqSession bob;

    @BeforeClass
    public static void startUp() throws Throwable {
        logIn(icq.port(), "100001", "secret1");
        bob = otherUser("100002", "secret2", icq.port(), null);
    }

    /** Alice as Bob's client sees her. */
    private static ContactItem alice() {
        // Returns null until bob's roster has an entry for 100001, so the waits test for null
        // before reading fields.
        for (Object item : bob.roster) {
            if (((ContactItem) item).uin.equals("100001")) {
                return (ContactItem) item;
            }
        }
        return null;
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns a negative byte into 0 to 255, so byte -1 prints as "FF",
            // never as a sign-extended value.
            out.append(String.format("%02X", b & 0xFF));
        }
        return out.toString();
    }

    @Test
    public void j12StatusMessageXStatusAndPrivacyReachServerAndOthers() throws Exception {
        waitFor("Bob to see Alice online", () -> alice() != null && alice().statusIndex == 0);
        menu(true, "STATUS_ITEM", "STATUS_DND");
        // DND is status index 4 on the client; the server records it as 0x0013.
        waitFor("Bob to see Alice's status", () -> alice().statusIndex == 4);
        assertEquals(0x0013, icq.status("100001"));

        menu(true, "STATUS_MESSAGE_ITEM");
        assertTrue(current() instanceof StatusEditForm);
        edit("Busy now");
        key(-7);
        assertSame(MidletMain.mainFrame, current());

        // The x-status item's label is the table title itself, so the menu path passes it as a
        // plain label, not a Localization key.
        menu(true, "XSTATUS_ITEM", XStatusTable.titles[3]);
        assertTrue(current() instanceof StatusForm);
        edit("Coffee");
        down(1);
        edit("Back soon");
        key(-7);
        waitFor("Bob to see the x-status", () -> alice().xStatusIndex == 3);
        assertTrue(icq.capabilities("100001").contains(hex(XStatusTable.get(3))));

        PropertyStore saved = stored();
        // The message is saved under the section for the status in use, MStatus4 for DND, and the
        // x-status texts under XStatus3.
        assertEquals("Busy now", saved.getValue("statusText", "MStatus4", true));
        assertEquals("Coffee", saved.getValue("xTitle", "XStatus3", true));
        assertEquals("Back soon", saved.getValue("xText", "XStatus3", true));

        menu(true, "PRIVACY_ITEM", "PRIVACY_NONE");
        waitFor("the privacy mode on the server", () -> icq.privacyMode("100001") == 2);
        // With PRIVACY_NONE, mode 2 on the server, bob's roster shows Alice as -1, offline.
        waitFor("Bob to lose sight of Alice", () -> alice().statusIndex == -1);
        waitFor("Alice's own privacy mode", () -> MidletMain.mainFrame.privacyMode == 2);
    }
}
