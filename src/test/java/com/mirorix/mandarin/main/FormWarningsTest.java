package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.Component;
import unnamed.Label;
import unnamed.Panel;
import unnamed.TextComponent;

/**
 * The contact forms' refusals: offline the add-buddy, add-group and rename forms only warn and
 * "remove me" flashes the warning; online without groups the add-buddy form says so.
 */
public class FormWarningsTest extends IcqTestBase {

    /** The only text of a form's content, and whether the form offers its right soft item. */
    private static String warning() {
        Component only = (Component) ((Panel) current().content).children.elementAt(0);
        String text = only instanceof Label ? ((Label) only).text : ((TextComponent) only).text;
        return text + (current().menu.rightItem == null ? "" : " +" + current().menu.rightItem.label);
    }

    @Test
    public void formsWarnWhileOfflineOrWithoutGroups() throws Exception {
        String offline = text("WARN_NOT_CONNECTED");
        logIn(icq.port(), "100001", "secret1");
        menu(true, "STATUS_ITEM", "STATUS_OFFLINE");
        waitFor("log out", () -> MidletMain.mainFrame.session.connection == null);
        menu(true, "ADD_BUDDY_ITEM");
        assertEquals(offline, warning());
        MidletMain.setCurrentWindow(MidletMain.mainFrame);
        menu(true, "ADD_GROUP_ITEM");
        assertEquals(offline, warning());
        MidletMain.setCurrentWindow(MidletMain.mainFrame);
        select("Bob");
        menu(false, "RENAME_ITEM");
        assertEquals(offline, warning());
        MidletMain.setCurrentWindow(MidletMain.mainFrame);
        menu(false, "SELF_REMOVE_ITEM");
        assertNull(MidletMain.mainFrame.offscreen);
        assertEquals(offline, MidletMain.mainFrame.statusText);

        account("100010", "secret10");
        menu(true, "STATUS_ITEM", "STATUS_ONLINE");
        waitFor("login", () -> MidletMain.mainFrame.statusIndex == 0 && icq.isOnline("100010"));
        menu(true, "ADD_BUDDY_ITEM");
        assertEquals(text("WARN_NO_GROUPS"), warning());
    }
}
