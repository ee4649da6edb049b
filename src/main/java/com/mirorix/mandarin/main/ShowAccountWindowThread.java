package com.mirorix.mandarin.main;

final class ShowAccountWindowThread
        extends Thread {

    private final int index;

    private final MainMenuFrame manager;

    ShowAccountWindowThread(MainMenuFrame manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    public final void run() {
        {
            // Each run builds a new HotkeyEditForm for the stored index.
            HotkeyEditForm hotkeyEditForm = new HotkeyEditForm(manager, index);
            MidletMain.setCurrentWindow(hotkeyEditForm);
        }
    }

}
