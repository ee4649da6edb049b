/*
 * Sets a hotkey for the About action in the settings hotkey list, uses it, and clears it again.
 * openAboutHotkey opens the About row and moves three rows down, where FIRE leaves the form to
 * wait for a key.
 */
package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J19: a hotkey is set for the About action in the hotkey list, saved, works on any screen, and
 * is removed again.
 */
public class HotkeysTest {

    @BeforeClass
    public static void startUp() throws Exception {
        start();
    }

    private static HotkeyEditForm openAboutHotkey() throws Exception {
        settings("HOTKEYS_ITEM");
        row(((MainMenuFrame) current()).actionList, "ABOUT_ITEM");
        HotkeyEditForm form = (HotkeyEditForm) current();
        down(3);
        return form;
    }

    @Test
    public void j19HotkeySetSavedUsedAndRemoved() throws Exception {
        HotkeyEditForm form = openAboutHotkey();
        game(Canvas.FIRE);
        assertNotSame(form, current());
        // Pressing 9 binds it and returns to the form; the store keeps 57, the character code of
        // '9', under entry "6".
        key('9');
        assertSame(form, current());
        assertEquals("57", stored("MANDARIN_HOTKEYS").getValue("6", "Hotkeys", true));

        MidletMain.setCurrentWindow(MidletMain.mainFrame);
        key('9');
        assertTrue(current() instanceof AboutFrame);

        openAboutHotkey();
        // Four rows down instead of three, FIRE clears the binding, so afterwards 9 leaves the
        // main frame current.
        down(1);
        game(Canvas.FIRE);
        MidletMain.setCurrentWindow(MidletMain.mainFrame);
        key('9');
        assertSame(MidletMain.mainFrame, current());
    }
}
