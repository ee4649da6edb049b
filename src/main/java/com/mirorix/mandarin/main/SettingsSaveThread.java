/*
 * Copies the save folder and the receive-all choice from the settings screen into the Transaction
 * section of iniSettings, saves and applies them, then returns to the account switcher.
 */
package com.mirorix.mandarin.main;

final class SettingsSaveThread extends Thread {
    private final SaveSettingsScreen screen;

    SettingsSaveThread(SaveSettingsScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        MidletMain.iniSettings.setValue("saveFolder", this.screen.folderField.text, "Transaction");
        // The checkbox state is stored as the string "true" or "false".
        MidletMain.iniSettings.setValue("receiveAll", this.screen.receiveAllCheck.checked ? "true" : "false", "Transaction");
        MidletMain.saveSettings();

        MidletMain.applyTransactionSettings();

        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
    }
}
