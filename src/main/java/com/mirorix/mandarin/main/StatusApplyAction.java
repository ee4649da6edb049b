package com.mirorix.mandarin.main;

import unnamed.Account;
import unnamed.Window;

/**
 * Stores the status message of the account's current status under [MStatus&lt;statusIndex&gt;]
 * statusText, saves and sends it, and returns to the account's frame.
 */
final class StatusApplyAction extends Thread {

    private final StatusEditForm form;
    private final Account account;

    StatusApplyAction(StatusEditForm form, Account account) {
        this.form = form;
        this.account = account;
    }

    public final void run() {
        account.settings.setValue("statusText", form.statusField.text, new StringBuffer().append("MStatus").append(account.statusIndex).toString());
        if (account instanceof Window) {
            Window window = (Window) account;
            MidletMain.saveStatusSettings(window, window.xStatusId, window.privacyMode, window.privacyItemId);
        } else if (account.settings == MidletMain.iniSettings) {
            MidletMain.saveSettings();
        }
        new StatusBackAction(form, account).run();
    }
}
