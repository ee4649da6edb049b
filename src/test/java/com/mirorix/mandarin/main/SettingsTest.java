package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.HttpStandIn;
import unnamed.ListStyle;
import unnamed.Task;
import unnamed.Theme;
import unnamed.TreeNode;

/**
 * The settings screens, each reached through the main menu's settings list and saved with its own
 * save item: J13 appearance, J14 network, J15 alarm, J16 time zone, J18 fonts, J20 transfers and
 * the task list.
 */
public class SettingsTest extends IcqTestBase {

    /**
     * Serves the lock URL that j14 points the Http settings at, so the login's request to it can
     * be checked.
     */
    private static HttpStandIn http;

    @BeforeClass
    public static void startUp() throws Exception {
        http = HttpStandIn.start(0, stubs(""));
    }

    @AfterClass
    public static void tearDown() {
        http.stop();
    }

    @Test
    public void j13AppearanceThemeAndListOptionsApplyAtOnce() throws Exception {
        settings("APPEARANCE_ITEM");
        assertTrue(current() instanceof AppearanceSettingsScreen);
        // UP and then FIRE change the theme option. Six DOWN presses reach the group-hiding
        // option, and FIRE toggles it; the stored values "1" and "true" confirm both.
        game(Canvas.UP);
        game(Canvas.FIRE);
        down(6);
        game(Canvas.FIRE);
        key(-7);
        assertSame(MidletMain.mainFrame, current());
        assertEquals("1", stored().getValue("theme", "Appearance", true));
        assertEquals("true", stored().getValue("hideGroups", "Appearance", true));
        // The theme applies at once: its background reaches both the screen theme and the list
        // style without a restart.
        assertEquals(0xf7f9fb, Theme.background);
        assertEquals(0xf7f9fb, ListStyle.backColor);
        assertTrue(MidletMain.mainFrame.hideGroups);
        settings("APPEARANCE_ITEM");
        // Two UP presses and FIRE pick theme "0" again, which has its own background value.
        game(Canvas.UP);
        game(Canvas.UP);
        game(Canvas.FIRE);
        key(-7);
        assertEquals("0", stored().getValue("theme", "Appearance", true));
        assertEquals(0xfbfaf7, Theme.background);
        assertEquals(0xfbfaf7, ListStyle.backColor);
    }

    @Test
    public void j14NetworkSettingsAreUsedByTheNextLogin() throws Exception {
        MidletMain.iniSettings.setValue("lockUrl", "http://127.0.0.1:" + http.port() + "/lock", "Http");
        account("100001", "secret1");
        settings("NETWORK_ITEM");
        edit("127.0.0.1");
        down(1);
        edit(String.valueOf(icq.port()));
        down(1);
        // The third field is the keep-alive delay, read back below as keepAliveDelay 7.
        edit("7");
        down(1);
        game(Canvas.FIRE);
        key(-7);
        assertSame(MidletMain.accountSwitcherFrame, current());
        assertEquals(String.valueOf(icq.port()), stored().getValue("port", "Network", true));
        assertEquals(7, MidletMain.keepAliveDelay);
        // Logging in from the main frame proves the saved host and port are used, since icq.port()
        // was typed in above.
        MidletMain.setCurrentWindow(MidletMain.mainFrame);
        menu(true, "STATUS_ITEM", "STATUS_ONLINE");
        waitFor("login through the saved settings", () -> icq.isOnline("100001"));
        assertTrue(http.lockRequested());
        // The account is logged out again, leaving it offline for the tests after this one.
        menu(true, "STATUS_ITEM", "STATUS_OFFLINE");
    }

    /** J15. MicroEmulator's vibrate is a no-op, so the check ends at the values alarm() reads. */
    @Test
    public void j15AlarmSettingsAreSavedAndApplied() throws Exception {
        settings("ALARM_ITEM");
        // The first field is the vibrate delay in the units vibrateDelay holds, here 250.
        edit("250");
        down(1);
        game(Canvas.FIRE);
        down(1);
        game(Canvas.FIRE);
        // Two LEFT presses on the volume control bring it to 98, the value asserted in memory and
        // in the Alarm record.
        game(Canvas.LEFT);
        game(Canvas.LEFT);
        game(Canvas.FIRE);
        key(-7);
        assertEquals(250, MidletMain.vibrateDelay);
        assertTrue(MidletMain.isSound);
        assertEquals(98, MidletMain.volumeLevel);
        assertEquals("98", stored().getValue("volume", "Alarm", true));
    }

    /** J16. The screen reads the saved values back; TimeFormatter stops at its hidden month table. */
    @Test
    public void j16TimeZoneIsSavedAndReadBack() throws Exception {
        settings("TIMEZONE_ITEM");
        edit("3");
        down(1);
        game(Canvas.FIRE);
        key(-7);
        assertEquals("3", stored().getValue("GMTOffset", "TimeZone", true));
        // The daylight-saving check is saved as "1" when checked, and reopening the screen must
        // show both saved values again.
        assertEquals("1", stored().getValue("DayLightSaving", "TimeZone", true));
        settings("TIMEZONE_ITEM");
        TimeZoneSettingsScreen screen = (TimeZoneSettingsScreen) current();
        assertEquals("3", screen.gmtOffsetField.text);
        assertTrue(screen.daylightSavingCheck.checked);
    }

    @Test
    public void j18ChosenFontIsSavedAndUsed() throws Exception {
        settings("FONTS_ITEM");
        // Two DOWN presses and FIRE choose the Monospace face; saving applies it to
        // Theme.smallFont at once.
        down(2);
        game(Canvas.FIRE);
        key(-7);
        assertEquals("Monospace", stored().getValue("font", "Font", true));
        assertEquals(Font.FACE_MONOSPACE, Theme.smallFont.getFace());
        assertSame(MidletMain.accountSwitcherFrame, current());
    }

    @Test
    public void j20TransferSettingsAndTaskList() throws Exception {
        settings("TRANSFERS_ITEM");
        edit("file:///e:/received/");
        down(1);
        game(Canvas.FIRE);
        key(-7);
        assertEquals("file:///e:/received/", MidletMain.saveFolder);
        assertTrue(MidletMain.receiveAll);
        assertEquals("true", stored().getValue("receiveAll", "Transaction", true));

        // One finished and one pending task make the removal visible: only the finished one may
        // go.
        Task done = new Task("photo.jpg");
        done.finished = true;
        MidletMain.mainFrame.taskList.items.addElement(done);
        MidletMain.mainFrame.taskList.items.addElement(new Task("song.mp3"));
        MidletMain.setCurrentWindow(MidletMain.mainFrame);
        menu(true, "TASKS_ITEM");
        NavigationController tasks = (NavigationController) current();
        assertEquals(2, tasks.itemList.items.size());
        menu(false, "OPEN_ITEM");
        assertTrue(current() instanceof ItemForm);
        // The left soft key closes the task's form and returns to the same list object.
        key(-6);
        assertSame(tasks, current());
        menu(false, "REMOVE_FINISHED_ITEM");
        // Removing the finished tasks leaves just "song.mp3".
        assertEquals(1, tasks.itemList.items.size());
        assertEquals("song.mp3", ((TreeNode) tasks.itemList.items.elementAt(0)).label);
    }
}
