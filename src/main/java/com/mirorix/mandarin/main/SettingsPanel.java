package com.mirorix.mandarin.main;

import unnamed.KeyMapper;
import unnamed.Screen;

/**
 * The type of the settings menu as its back action sees it; SettingsFrame is the settings menu.
 */
public class SettingsPanel extends Screen {

    public SettingsPanel(KeyMapper canvas) {
        super(canvas);
    }
}
