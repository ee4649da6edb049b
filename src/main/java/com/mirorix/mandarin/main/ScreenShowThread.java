/*
 * Switches the display back to the main frame from a separate thread.
 */
package com.mirorix.mandarin.main;

final class ScreenShowThread
        extends Thread {
    ScreenShowThread(BuddyInfoScreen buddyInfoScreen) {
    }

    public final void run() {
        MidletMain.screen.setScreen(MidletMain.mainFrame);
    }
}
