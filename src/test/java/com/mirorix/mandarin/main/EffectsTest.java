package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.CrossFade;
import unnamed.PropertyStore;
import unnamed.SlideTransition;

/**
 * J17: the effects form saves the transition and menu effect; with effects off it shows the
 * restart notice, with effects on (after a start that applied them) the choice applies at once.
 */
public class EffectsTest {

    @BeforeClass
    public static void startUp() throws Exception {
        start();
    }

    private static EffectsForm open() throws Exception {
        settings("EFFECTS_ITEM");
        return (EffectsForm) current();
    }

    @Test
    public void j17EffectsSavedWithRestartNoticeThenAppliedAtOnce() throws Exception {
        EffectsForm form = open();
        down(3);
        game(Canvas.FIRE);
        down(2);
        game(Canvas.FIRE);
        key(-7);
        PropertyStore saved = stored();
        assertEquals("3", saved.getValue("effectType", "Effects", true));
        assertEquals("true", saved.getValue("menuEffect", "Effects", true));
        assertNotNull(form.offscreen);
        assertFalse(MidletMain.screen.transitionsEnabled);
        game(Canvas.FIRE);
        assertNull(form.offscreen);

        // what the next start does with the saved settings
        MidletMain.applyEffectsSettings();
        assertTrue(MidletMain.mainFrame.showTransition instanceof SlideTransition);
        assertTrue(MidletMain.mainFrame.menuEffect);

        open();
        down(1);
        game(Canvas.FIRE);
        key(-7);
        assertTrue(MidletMain.mainFrame.showTransition instanceof CrossFade);
        assertSame(MidletMain.mainFrame, current());
    }
}
