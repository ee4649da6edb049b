package com.mirorix.mandarin.main;

import unnamed.Screen;

/**
 * The frame of a file being sent. No transfer creates one, so ScreenSwitchThread gets null.
 */
public class FileSendFrame extends Screen {

    public FileSendFrame() {
        super(MidletMain.screen);
    }
}
