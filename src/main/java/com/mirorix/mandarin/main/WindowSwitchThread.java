/*
 * Switches the display to the screen of the window passed in at construction.
 */
package com.mirorix.mandarin.main;

import unnamed.Window;

final class WindowSwitchThread
        extends Thread {

    private final Window window;

    WindowSwitchThread(NavigationController navigation, Window window) {
        this.window = window;
    }

    public final void run() {
        MidletMain.setCurrentWindow(window.screen);
    }

}
