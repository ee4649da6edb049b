package com.mirorix.mandarin.main;

/**
 * Save item of the account form: writes UIN, password and nick to the "Account" section, saves
 * the settings and shows the main frame. The next login reads them.
 */
final class SaveListener extends Thread {

    private final AccountForm accountForm;

    SaveListener(final AccountForm form) {
        accountForm = form;
    }

    public final void run() {
        MidletMain.iniSettings.setValue("uin", accountForm.uinField.text, "Account");
        MidletMain.iniSettings.setValue("password", accountForm.passField.text, "Account");
        MidletMain.iniSettings.setValue("nick", accountForm.nickField.text, "Account");
        MidletMain.saveSettings();
        MidletMain.screen.setScreen(MidletMain.mainFrame);
    }
}
