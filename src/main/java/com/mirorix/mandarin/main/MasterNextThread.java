package com.mirorix.mandarin.main;

/**
 * Next item of the first-run form: clears [Master] isFirstRun, saves the settings and shows the
 * account form, whose save leads to the main frame.
 */
final class MasterNextThread extends Thread {

    MasterNextThread(final MasterForm masterForm) {
    }

    public final void run() {
        MidletMain.iniSettings.setValue("isFirstRun", "false", "Master");
        MidletMain.saveSettings();
        MidletMain.screen.setScreen(new AccountForm());
    }
}
