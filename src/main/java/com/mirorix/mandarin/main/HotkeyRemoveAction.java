package com.mirorix.mandarin.main;

/**
 * Removes the hotkey shown in the form.
 */
final class HotkeyRemoveAction extends Thread {

    private final HotkeyEditForm form;

    HotkeyRemoveAction(HotkeyEditForm form) {
        this.form = form;
    }

    public final void run() {
        form.clearHotkey();
    }
}
