package com.mirorix.mandarin.main;

/**
 * Back item of the font settings: leaves without saving and shows the account switcher.
 */
final class FontBackAction extends Thread {

    FontBackAction(FontSettingsForm form) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
    }
}
