package com.mirorix.mandarin.main;

import java.io.IOException;

import unnamed.Localization;

/**
 * A status chosen in a contact-list frame's status menu: logs the account in with it, changes
 * the status while online, or takes the account offline (index -1).
 */
public final class StatusChooser extends Thread {

    /** Status names (Localization keys) by status index, in IcqSession.STATUS_CODES order. */
    static final String[] STATUS_NAMES = {"STATUS_ONLINE", "STATUS_AWAY", "STATUS_NA", "STATUS_OCCUPIED",
        "STATUS_DND", "STATUS_FFC", "STATUS_INVISIBLE", "STATUS_EVIL", "STATUS_DEPRESSION",
        "STATUS_HOME", "STATUS_WORK", "STATUS_LUNCH"};

    private final BuddyListFrame frame;
    private final int statusIndex;

    StatusChooser(BuddyListFrame frame, int statusIndex) {
        this.frame = frame;
        this.statusIndex = statusIndex;
    }

    public final void run() {
        if (statusIndex == -1) {
            if (frame.session.connection != null) {
                frame.closing = true;
                frame.session.disconnect();
            }
        } else if (frame.statusIndex != -1) {
            try {
                frame.session.setStatus(statusIndex);
                frame.statusIndex = statusIndex;
            } catch (IOException e) {
                frame.statusText = Localization.getString("ERR_IO_EXCEPTION");
                Log.printError("Can't change the status", true);
            }
            frame.repaint();
        } else {
            new LoginThread(this).start();
        }
    }

    static BuddyListFrame getBuddyFrame(StatusChooser owner) {
        return owner.frame;
    }

    static int getStatusIndex(StatusChooser owner) {
        return owner.statusIndex;
    }

    /**
     * Returns the Localization key of a status index (-1 offline).
     */
    static String getStatusName(int statusIndex) {
        return statusIndex == -1 ? "STATUS_OFFLINE" : STATUS_NAMES[statusIndex];
    }

    /**
     * Returns the image key of a status index: frame 0 of the status strip is offline.
     */
    static String getStatusIcon(int statusIndex) {
        return "status" + (statusIndex + 1);
    }
}
