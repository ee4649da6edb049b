/*
 * Copies the title and message from the status form into the window's extended status and returns
 * to the window's screen. It then stores both values in a section named from the status id and
 * saves the status settings.
 */
package com.mirorix.mandarin.main;

import unnamed.Window;

final class SaveStatusThread
        extends Thread {

    private final Window window;

    private final StatusForm form;

    SaveStatusThread(StatusForm form, Window window) {
        this.form = form;
        this.window = window;
    }

    public final void run() {

        window.xStatusTitle = form.titleField.text;
        window.xStatusText = form.messageField.text;
        MidletMain.setCurrentWindow(window.screen);
        // The section name is XStatus followed by the id, so id 3 writes to XStatus3.
        window.settings.setValue("xTitle", window.xStatusTitle, (new StringBuffer().append("XStatus").append(window.xStatusId).toString()));
        window.settings.setValue("xText", window.xStatusText, (new StringBuffer().append("XStatus").append(window.xStatusId).toString()));
        MidletMain.saveStatusSettings(window, window.xStatusId, window.privacyMode, window.privacyItemId);

    }

}
