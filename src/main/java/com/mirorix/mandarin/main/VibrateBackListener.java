package com.mirorix.mandarin.main;

/**
 * Back item of the alarm settings: leaves without saving and shows the main frame.
 */
final class VibrateBackListener extends Thread {

    VibrateBackListener(final VibrateSettingsScreen vibrateForm) {
    }

    public final void run() {
        MidletMain.screen.setScreen(MidletMain.mainFrame);
    }
}
