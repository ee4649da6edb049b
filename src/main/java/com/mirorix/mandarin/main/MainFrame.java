package com.mirorix.mandarin.main;

import java.util.Vector;

/**
 * The contact list of the first ICQ account, the one the single-account statics of MidletMain
 * describe (MidletMain.mainFrame, MidletMain.account).
 */
public final class MainFrame extends BuddyListFrame {

    public MainFrame() {
        super();
        MidletMain.account = this;
        loadSettings();
        new StartupThread(this).start();
    }

    /**
     * Returns the groups of the main frame's roster.
     */
    public static Vector getGroups() {
        return MidletMain.mainFrame.groupItems();
    }

    /**
     * Asks for the main frame's roster again and rebuilds the list.
     */
    public static void refresh() {
        MidletMain.mainFrame.reload();
    }

    /**
     * Lays the main frame out again for the fonts of a newly loaded theme.
     */
    public static void updateTheme() {
        MidletMain.mainFrame.layoutTree();
    }
}
