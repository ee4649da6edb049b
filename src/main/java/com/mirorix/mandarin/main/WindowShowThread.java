/*
 * When run, makes the screen of the given window the current window.
 */
package com.mirorix.mandarin.main;

import unnamed.Window;

final class WindowShowThread
        extends Thread {

    private final Window window;

    WindowShowThread(GroupFormScreen xform, Window window) {
        this.window = window;
    }

    public final void run() {
        MidletMain.setCurrentWindow(window.screen);
    }

}
