/*
 * Returns the display to the given window's screen; that window is the only state this thread
 * keeps.
 */
package com.mirorix.mandarin.main;

import unnamed.Window;

final class ShowFormThread
        extends Thread {

    private final Window window;

    ShowFormThread(StatusForm form, Window window) {
        this.window = window;
    }

    public final void run() {
        MidletMain.setCurrentWindow(window.screen);
    }

}
