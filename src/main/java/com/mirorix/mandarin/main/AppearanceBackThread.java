package com.mirorix.mandarin.main;

/**
 * Back item of the appearance settings: leaves without saving and shows the main frame.
 */
final class AppearanceBackThread extends Thread {

    AppearanceBackThread(final AppearanceSettingsScreen appearanceForm) {
    }

    public final void run() {
        MidletMain.screen.setScreen(MidletMain.mainFrame);
    }
}
