package com.mirorix.mandarin.main;

import java.io.IOException;

import unnamed.ContactChange;
import unnamed.Displayable;
import unnamed.Localization;
import unnamed.Session;
import unnamed.SliderWidget;
import unnamed.TextBlock;
import unnamed.FadeScreen;
import unnamed.Window;

/**
 * Sends a contact or item change off the calling thread. The protocol message is chosen by the
 * runtime type of item.
 */
final class ContactUpdateThread
        extends Thread {

    private final PendingChange item;

    private final Displayable account;

    private final AccountSession form;

    ContactUpdateThread(AccountSession form, PendingChange item, Displayable account) {
        this.form = form;
        this.item = item;
        this.account = account;
    }

    public final void run() {
        // For ContactChange the account must be a Session. For ContactItem it must be a Window.
        // Any other pairing fails on the cast.
        if (item instanceof ContactChange) {
            ContactChange change =
                    (ContactChange) item;
            StatusBar.showMessage((Session) account, Localization.getString("REMOVING_BUDDY"));
            try {
                System.out.println(("MRIM_CS_MODIFY_CONTACT, contactId=" + change.contactId));
                // Groupless contacts are sent with flags 0 and the name passed through
                // FadeScreen.encodeCp1251. Other contacts send their stored flags and the name's
                // default-charset getBytes() bytes.
                if (change.groupless) {
                    SliderWidget.sendContactUpdate((Session) account, change.contactId, change.groupId, 0L, FadeScreen.encodeCp1251(change.name), FadeScreen.encodeCp1251(form.nameField.text));
                } else {
                    SliderWidget.sendContactUpdate((Session) account, change.contactId, change.groupId, change.flags, change.name.getBytes(), FadeScreen.encodeCp1251(form.nameField.text));
                }
                // The operation is queued on the account only after the send returns without an
                // IOException.
                PendingOperation pendingOperation =
                        new PendingOperation(this, change);
                ((Session) account).account.pendingOperations.push(pendingOperation);
                MidletMain.setCurrentWindow(((Session) account).account);
            } catch (IOException e) {
                Log.printError(("MRIM_CS_MODIFY_CONTACT incomplete. IOException. "), true);
            }
        } else if (item instanceof ContactItem) {
            try {
                ContactItem contactItem =
                        (ContactItem) item;
                StatusBar.showMessage((Window) account, Localization.getString("UPDATING_ITEM"));
                MidletMain.setCurrentWindow(((Window) account).screen);
                byte[] itemName;
                int itemType;
                int groupId;
                int itemId;
                byte[] nick;
                boolean awaitingAuth;
                // Buddy items (kinds 2, 4, 5, 6 and 7) are sent as type 0 with their stored name,
                // item id and authorization flag, and the new name as their nick. Every other item
                // is sent as type 1 under the new name, with item id 0 and no nick.
                if (((contactItem.kind == 2) || (contactItem.kind == 4) || (contactItem.kind == 6) || (contactItem.kind == 7) || (contactItem.kind == 5))) {
                    itemType = 0;
                    itemName = contactItem.itemName.getBytes();
                    groupId = contactItem.groupId;
                    itemId = contactItem.itemId;
                    awaitingAuth = contactItem.awaitingAuth;
                    nick = FadeScreen.encodeString(form.nameField.text, true);
                } else {
                    itemType = 1;
                    itemName = FadeScreen.encodeString(form.nameField.text, true);
                    groupId = contactItem.groupId;
                    itemId = 0;
                    awaitingAuth = false;
                    nick = null;
                }
                TextBlock.sendUpdateItem(((Window) account).connection, itemName, groupId, itemId, itemType, awaitingAuth, nick);
                // A ping follows the update on the same connection.
                TextBlock.sendRosterRequest(((Window) account).connection);
            } catch (IOException e) {
                StatusBar.showMessage((Window) account, Localization.getString("ERR_IO_EXCEPTION"));
                Log.printError(Localization.getString("ERR_IO_EXCEPTION"), true);
            }
        }
    }

    /**
     * Static accessors give other classes access to the private account and form.
     */
    static Displayable getAccount(ContactUpdateThread contactUpdateThread) {
        return contactUpdateThread.account;
    }

    static AccountSession getForm(ContactUpdateThread contactUpdateThread) {
        return contactUpdateThread.form;
    }

}
