package com.mirorix.mandarin.main;

/**
 * The status line of the main frame (single account): shows a short message there.
 */
public final class StatusLog {

    public static void print(String text) {
        MidletMain.mainFrame.statusText = text;
        MidletMain.screen.repaint();
    }

    public static void add(String text) {
        print(text);
    }
}
