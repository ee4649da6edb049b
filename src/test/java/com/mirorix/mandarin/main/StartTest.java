package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.ImageCache;
import unnamed.PropertyStore;
import unnamed.Screen;

/**
 * J1 start, J2 first-run setup, J3 account settings: one user's first run, in order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends IcqTestBase {

    /** J1: defaults from /data/settings.ini are saved, strings, icons and theme load, MasterForm shows. */
    @Test
    public void j01StartShowsFirstRunFormWithDefaultsSaved() throws Exception {
        assertTrue(current() instanceof MasterForm);
        assertSame(MidletMain.screen, shown());
        PropertyStore saved = stored();
        assertEquals("true", saved.getValue("isFirstRun", "Master", true));
        assertEquals("127.0.0.1", saved.getValue("host", "Network", true));
        assertEquals("Next", text("NEXT_ITEM"));
        assertNotNull(ImageCache.getImage("status1"));
        assertNotNull(ImageCache.getImage("main7"));
        Image picture = Image.createImage(MidletMain.screen.getWidth(), MidletMain.screen.getHeight());
        Screen form = current();
        onUi(() -> form.paint(picture.getGraphics()));
    }

    /** J2: Next leads to the account form; its save clears isFirstRun and shows the main frame. */
    @Test
    public void j02FirstRunSetupLeadsToMainFrame() throws Exception {
        key(-7);
        assertTrue(current() instanceof AccountForm);
        assertEquals("false", stored().getValue("isFirstRun", "Master", true));
        AccountForm form = (AccountForm) current();
        edit("100001");
        assertEquals("100001", form.uinField.text);
        key(-7);
        assertSame(MidletMain.mainFrame, current());
        assertEquals("100001", stored().getValue("uin", "Account", true));
    }

    /** J3: UIN, password and nick from the accounts frame are saved and used by the next login. */
    @Test
    public void j03AccountSettingsAreUsedByTheNextLogin() throws Exception {
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
        network("127.0.0.1", icq.port());
        menu(true, "ACCOUNTS_ITEM");
        assertTrue(current() instanceof AccountsFrame);
        row(((AccountsFrame) current()).accountList, MidletMain.accounts.indexOf(MidletMain.account));
        AccountForm form = (AccountForm) current();
        down(1);
        game(Canvas.FIRE);
        assertEquals(TextField.PASSWORD, editor().getConstraints() & TextField.PASSWORD);
        type("secret1", javax.microedition.lcdui.Command.OK);
        down(1);
        edit("Alice");
        key(-7);
        PropertyStore saved = stored();
        assertEquals("secret1", saved.getValue("password", "Account", true));
        assertEquals("Alice", saved.getValue("nick", "Account", true));
        menu(true, "STATUS_ITEM", "STATUS_ONLINE");
        waitFor("login", () -> icq.isOnline("100001"));
        waitFor("online status", () -> MidletMain.mainFrame.statusIndex == 0);
        assertEquals("Alice", MidletMain.userNick);
    }
}
