/*
 * Runs as a thread from the add-buddy form. It shows a progress message, switches to the account's
 * contact list, then sends an add-item request built from the form's fields, followed by a roster
 * request. An IOException is reported both in the account's status and in the log.
 */
package com.mirorix.mandarin.main;

import java.io.IOException;

import unnamed.Codec;
import unnamed.FadeScreen;
import unnamed.IcqAccountRoot;
import unnamed.Localization;
import unnamed.TextBlock;

/**
 * Adds the buddy of the add-buddy form to the chosen group of the account's server roster, then
 * asks for the roster again.
 */
final class AddBuddyAction extends Thread {

    private final ContactListScreen form;
    private final IcqAccountRoot account;

    AddBuddyAction(ContactListScreen form, IcqAccountRoot account) {
        this.form = form;
        this.account = account;
    }

    public final void run() {
        try {
            StatusBar.showMessage(account, Localization.getString("ADDING_BUDDY"));
            MidletMain.setCurrentWindow(account.buddyFrame);
            // The group id is read from form.groups at the index selected in groupChoice, so both
            // must list the groups in the same order. The nick goes through
            // FadeScreen.encodeString.
            TextBlock.sendAddItem(account.session, form.uinField.text.getBytes(), ((ContactItem) form.groups.elementAt(form.groupChoice.getSelectedIndex())).groupId, Codec.newRosterId(account.buddyFrame), 0, true, FadeScreen.encodeString(form.nickField.text, true));
            // The new buddy appears once a roster comes back through rosterReceived.
            TextBlock.sendRosterRequest(account.session);
        } catch (IOException e) {
            StatusBar.showMessage(account, Localization.getString("ERR_IO_EXCEPTION"));
            Log.printError(Localization.getString("ERR_IO_EXCEPTION"), true);
        }
    }
}
