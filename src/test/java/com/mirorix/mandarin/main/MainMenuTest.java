/*
 * Walks the account switcher's main menu as a user would. Each item opens its own window, and the
 * left soft key brings the switcher back. The two account rows open the ICQ main frame and the
 * MRIM account frame. The restore prompt is tried with both buttons, and the right soft key quits
 * the MIDlet.
 */
package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.Screen;

/**
 * J25: every main menu item opens its window and Back returns; the account rows show their
 * accounts; the restore prompt's buttons; exit.
 */
public class MainMenuTest {

    @BeforeClass
    public static void startUp() throws Exception {
        start();
    }

    @Test
    public void j25MainMenuItemsRestoreAndExit() throws Exception {
        // The window classes line up by index with the item keys below, so an item and its
        // expected window share the same i.
        Class<?>[] windows = {AccountsFrame.class, SettingsFrame.class, OpinionScreen.class, InfoFrame.class,
            AboutFrame.class, BackMenuFrame.class};
        String[] items = {"ACCOUNTS_ITEM", "SETTINGS_ITEM", "OPINION_ITEM", "INFO_ITEM", "ABOUT_ITEM", "BACK_MENU_ITEM"};
        for (int i = 0; i < items.length; i++) {
            assertSame(items[i], windows[i], mainMenu(items[i]).getClass());
            // Key -6 is the left soft key, which acts as Back in every window opened here and must
            // land on the switcher again.
            key(-6);
            assertSame(items[i], MidletMain.accountSwitcherFrame, current());
        }
        row(MidletMain.accountSwitcherFrame.accountList, 0);
        assertSame(MidletMain.mainFrame, current());
        // Row 0 has left the main frame current, so the switcher is shown again before row 1 is
        // chosen.
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
        row(MidletMain.accountSwitcherFrame.accountList, 1);
        assertTrue(current() instanceof MrimAccountFrame);

        MidletMain.iniSettings.setValue("host", "localhost", "Network");
        Screen main = mainMenu("RESTORE_ITEM");
        assertNotNull(main.offscreen);
        down(1);
        game(Canvas.FIRE);
        assertNull(main.offscreen);
        assertEquals("localhost", MidletMain.getText(MidletMain.iniSettings, "host", "Network"));
        mainMenu("RESTORE_ITEM");
        game(Canvas.FIRE);
        assertNull(main.offscreen);
        assertEquals("127.0.0.1", MidletMain.getText(MidletMain.iniSettings, "host", "Network"));

        // keyDown does not sync, since the right soft key ends the MIDlet and the event thread may
        // never run a queued task.
        keyDown(-7);
        waitFor("the emulator's launcher", () -> MIDletBridge.getCurrentMIDlet() != MidletMain.midletMain);
    }
}
