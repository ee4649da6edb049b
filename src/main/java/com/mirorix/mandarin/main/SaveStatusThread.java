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

        // The window fields are updated first, and the saves below read them back.
        window.title = form.titleField.text;
        window.message = form.messageField.text;
        MidletMain.setCurrentWindow(window.screen);
        // Both values go to a section named XStatus plus the status number, e.g. XStatus3 for
        // status 3.
        window.settings.setValue("xTitle", window.title, (new StringBuffer().append("XStatus").append(window.status).toString()));
        window.settings.setValue("xText", window.message, (new StringBuffer().append("XStatus").append(window.status).toString()));
        MidletMain.saveStatusSettings(window, window.status, window.statusValue, window.statusFlag);

    }

}
