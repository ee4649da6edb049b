package com.mirorix.mandarin.main;

/**
 * The status line of the main frame (single account): shows a short message there.
 */
public final class StatusLog {

    public static void print(String text) {
        StatusBar.showMessage(MidletMain.mainFrame, text);
    }

    public static void add(String text) {
        print(text);
    }
}
