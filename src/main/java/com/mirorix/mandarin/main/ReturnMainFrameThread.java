/*
 * When run, switches the screen back to the main frame.
 */
package com.mirorix.mandarin.main;

final class ReturnMainFrameThread extends Thread {

    ReturnMainFrameThread(final TimeZoneSettingsScreen timeZoneForm) {
    }

    public final void run() {
        MidletMain.screen.setScreen(MidletMain.mainFrame);
    }
}
