/*
 * Adds a roster group named by the form's text field, off the calling thread. run shows progress,
 * switches to the window's screen, then sends an add-item request and a roster request on the
 * window's connection. An IOException is reported on both the status bar and the log.
 */
package com.mirorix.mandarin.main;

import java.io.IOException;

import unnamed.Codec;
import unnamed.Localization;
import unnamed.TextBlock;
import unnamed.FadeScreen;
import unnamed.Window;

final class AddGroupThread
        extends Thread {

    private final Window window;

    private final GroupFormScreen form;

    AddGroupThread(GroupFormScreen form, Window window) {
        this.form = form;
        this.window = window;
    }

    public final void run() {
        try {
            // The status message and screen switch happen before the send, so the window shows
            // progress while it runs.
            StatusBar.showMessage(window, Localization.getString("ADDING_GROUP"));
            MidletMain.setCurrentWindow(window.screen);
            // The name is encoded from the field text, and a new roster id is taken from the
            // window's screen.
            TextBlock.sendAddItem(window.connection, FadeScreen.encodeString(form.groupNameField.text, true), Codec.newRosterId(window.screen),
                    0, 1, false, null);
            TextBlock.sendRosterRequest(window.connection);
        } catch (IOException e) {
            StatusBar.showMessage(window, Localization.getString("ERR_IO_EXCEPTION"));
            Log.printError(Localization.getString("ERR_IO_EXCEPTION"), true);
            e.printStackTrace();
        }
    }

}
