/*
 * Shows the file send frame when one was given, otherwise the settings screen; with both null the
 * current window stays as it is.
 */
package com.mirorix.mandarin.main;

final class ScreenSwitchThread
        extends Thread {

    private final FileSendFrame screen;

    private final SaveSettingsScreen alternateScreen;

    ScreenSwitchThread(ScreenHost host, FileSendFrame fileSendFrame,
            SaveSettingsScreen saveSettingsScreen) {
        this.screen = fileSendFrame;
        this.alternateScreen = saveSettingsScreen;
    }

    public final void run() {
        if (screen != null) {
            MidletMain.setCurrentWindow(screen);
        } else if (alternateScreen != null) {
            MidletMain.setCurrentWindow(alternateScreen);
        }
    }

}
