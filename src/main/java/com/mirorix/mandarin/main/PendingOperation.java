package com.mirorix.mandarin.main;

import unnamed.ContactChange;
import unnamed.ParamTask;
import unnamed.Session;

/**
 * A contact rename sent by ContactUpdateThread and waiting on the account for the server's
 * acknowledgement; run on it, it gives the contact its new name and shows the list again.
 */
final class PendingOperation extends ParamTask {

    private final ContactUpdateThread thread;

    PendingOperation(ContactUpdateThread thread, ContactChange change) {
        this.thread = thread;
        param = change;
    }

    public final void run() {
        ((ContactChange) param).nick = ContactUpdateThread.getForm(thread).nameField.text;
        Session session = (Session) ContactUpdateThread.getAccount(thread);
        session.account.statusText = new String();
        session.account.update();
    }
}
