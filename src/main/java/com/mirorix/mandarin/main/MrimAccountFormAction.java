package com.mirorix.mandarin.main;

/**
 * Save and back items of the MRIM account form: save writes the address and password to the
 * [Mrim] section and saves the settings (the next login reads them); both show the account.
 */
final class MrimAccountFormAction extends Thread {

    private final MrimAccountForm form;
    private final boolean save;

    MrimAccountFormAction(MrimAccountForm form, boolean save) {
        this.form = form;
        this.save = save;
    }

    public final void run() {
        if (save) {
            MidletMain.iniSettings.setValue("email", form.emailField.text, "Mrim");
            MidletMain.iniSettings.setValue("password", form.passField.text, "Mrim");
            MidletMain.saveSettings();
            form.account.loadSettings();
            MidletMain.accountSwitcherFrame.refreshList();
        }
        MidletMain.setCurrentWindow(form.account.frame);
    }
}
