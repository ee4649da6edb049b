package com.mirorix.mandarin.main;

import unnamed.Label;
import unnamed.Localization;
import unnamed.Screen;

/**
 * Shows a prompt screen that takes the next pressed key as the form's hotkey, then returns to the
 * form.
 */
final class HotkeySetupAction extends Thread {

    private final HotkeyEditForm form;

    HotkeySetupAction(HotkeyEditForm form) {
        this.form = form;
    }

    public final void run() {
        Screen capture = new Screen(MidletMain.screen) {
            public void keyPressed(int keyCode) {
                form.setHotkey(keyCode);
                MidletMain.setCurrentWindow(form);
            }
        };
        Label prompt = new Label(0, 0, -1, -1);
        prompt.wrapText = true;
        prompt.text = Localization.getString("PRESS_KEY_LABEL");
        capture.setContent(prompt);
        MidletMain.setCurrentWindow(capture);
    }
}
