/*
 * Exercises the contact list against a local ICQ server while user 100001 is logged in. The
 * methods run in name order, and each depends on roster changes made before it: j06 adds Carol,
 * j07 adds Family, j08 renames Bob to BOBBY and Work to Office, and j09 uses BOBBY to remove
 * 100001 from 100002's list. Roster checks first wait for the server's text lines, such as "buddy
 * 1 101 100002 nick=... auth=false", and then wait for the tree to match.
 */
package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.IcqSession;
import unnamed.MenuModel;
import unnamed.TextComponent;
import unnamed.Theme;
import unnamed.TreeView;

/**
 * J5 contact list, J6 add a buddy, J7 add a group, J8 rename, J9 remove yourself: user 100001
 * online, user 100002 on a second client.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ContactListTest extends IcqTestBase {

    @BeforeClass
    public static void startUp() throws Exception {
        logIn(icq.port(), "100001", "secret1");
    }

    /**
     * Finds a visible tree row by exact name and returns null when the row is hidden or absent;
     * j07 and j08 poll on that null.
     */
    private static MenuModel row(String name) {
        for (Object node : MidletMain.mainFrame.tree.nodes) {
            if (((MenuModel) node).name.equals(name)) {
                return (MenuModel) node;
            }
        }
        return null;
    }

    /**
     * Writes an Appearance setting and applies it at once, so the tree reflects it before the next
     * assertion.
     */
    private static void appearance(String key, String value) {
        MidletMain.iniSettings.setValue(key, value, "Appearance");
        MidletMain.applyAppearanceSettings();
    }

    @Test
    public void j05RosterShowsGroupsBuddiesAndStatusChanges() throws Throwable {
        // On load, Bob sits under Friends and Work shows no buddy rows.
        assertEquals("Friends,Bob,Work", rows());
        assertEquals("status0", row("Bob").leftIcons[0]);
        select("Bob");
        TreeView tree = MidletMain.mainFrame.tree;
        // A tap four pixels above the tree's bottom edge leaves Bob selected.
        tap(tree.getX() + 10, tree.getY() + tree.getHeight() - 4);
        assertEquals("Bob", tree.getSelectedNode().name);
        // Logging Bob in on a second session turns his icon from status0 to status1.
        IcqSession bob = otherUser("100002", "secret2", icq.port(), null);
        waitFor("Bob online", () -> row("Bob").leftIcons[0].equals("status1"));
        // hideGroups leaves only buddy rows; hideOffline with Bob disconnected drops his row but
        // keeps both groups.
        appearance("hideGroups", "true");
        assertEquals("Bob", rows());
        appearance("hideGroups", "false");
        appearance("hideOffline", "true");
        bob.disconnect();
        waitFor("Bob offline and hidden", () -> rows().equals("Friends,Work"));
        appearance("hideOffline", "false");
        assertEquals("status0", row("Bob").leftIcons[0]);
    }

    @Test
    public void j06AddBuddyToChosenGroup() throws Exception {
        menu(true, "ADD_BUDDY_ITEM");
        ContactListScreen form = (ContactListScreen) current();
        // The fields are the UIN, then the nick one row down, then the group choice two rows
        // further; after FIRE the choice stands at index 1.
        edit("100003");
        down(1);
        edit("Carol");
        down(2);
        game(Canvas.FIRE);
        assertEquals(1, form.groupChoice.getSelectedIndex());
        key(-7);
        // The expected line carries group 2 and whatever item id the server assigned, which
        // findIid reads back.
        waitFor("the server roster", () -> icq.roster("100001").contains("buddy 2 " + findIid("100003") + " 100003 nick=Carol auth=true"));
        waitFor("the buddy on screen", () -> rows().equals("Friends,Bob,Work,Carol"));
    }

    /**
     * Returns the third field of the first buddy line that contains the UIN as a separate word,
     * e.g. "101" from "buddy 1 101 100002 ...", or "?" so that the roster wait keeps failing until
     * the buddy appears.
     */
    private static String findIid(String uin) {
        for (String line : icq.roster("100001")) {
            if (line.startsWith("buddy") && line.contains(" " + uin + " ")) {
                return line.split(" ")[2];
            }
        }
        return "?";
    }

    @Test
    public void j07AddGroup() throws Exception {
        menu(true, "ADD_GROUP_ITEM");
        assertTrue(current() instanceof GroupFormScreen);
        edit("Family");
        key(-7);
        // The new group's id is not known in advance, so its line is matched by pattern.
        waitFor("the server roster", () -> icq.roster("100001").stream().anyMatch(l -> l.matches("group \\d+ Family")));
        waitFor("the group on screen", () -> row("Family") != null);
    }

    /**
     * Long enough that j09's question has to wrap it.
     */
    private static final String BOBBY = "Bobby_from_the_accounts_department";

    @Test
    public void j08RenameBuddyAndGroup() throws Exception {
        select("Bob");
        menu(false, "RENAME_ITEM");
        edit(BOBBY);
        key(-7);
        // The rename keeps Bob in group 1 with id 101.
        waitFor("the buddy renamed on the server", () -> icq.roster("100001").contains("buddy 1 101 100002 nick=" + BOBBY + " auth=false"));
        waitFor("the buddy renamed on screen", () -> row(BOBBY) != null);
        select("Work");
        menu(false, "RENAME_ITEM");
        edit("Office");
        key(-7);
        waitFor("the group renamed on the server", () -> icq.roster("100001").contains("group 2 Office"));
        waitFor("the group renamed on screen", () -> row("Office") != null);
    }

    @Test
    public void j09RemoveYourselfFromBuddysList() throws Exception {
        // Relies on j08's rename; the question opens as an offscreen dialog on the main frame.
        select(BOBBY);
        menu(false, "SELF_REMOVE_ITEM");
        assertNotNull(MidletMain.mainFrame.offscreen);
        // the question wraps the long name inside its frame, each character drawn once
        TextComponent notice = (TextComponent) MidletMain.mainFrame.offscreen.view.children.elementAt(0);
        // drawn returns the text as it was painted, row by row; joined, the rows must equal the
        // text, and each trimmed row must fit within the width less 6 pixels.
        Vector<String> lines = drawn(notice);
        assertEquals(notice.text, String.join("", lines));
        for (String line : lines) {
            assertTrue(line, Theme.smallFont.stringWidth(line.trim()) <= notice.getWidth() - 6);
        }
        // Moving down one and pressing FIRE closes the dialog without a change, so 100002's roster
        // still lists 100001; the second attempt presses FIRE at once and removes it.
        down(1);
        game(Canvas.FIRE);
        assertNull(MidletMain.mainFrame.offscreen);
        assertTrue(icq.roster("100002").contains("buddy 1 201 100001 nick=Alice auth=false"));
        menu(false, "SELF_REMOVE_ITEM");
        game(Canvas.FIRE);
        assertNull(MidletMain.mainFrame.offscreen);
        waitFor("the server to drop 100001", () -> icq.roster("100002").stream().noneMatch(l -> l.contains("100001")));
    }
}
