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

    private final Displayable window;

    private final AccountSession session;

    ContactUpdateThread(AccountSession session, PendingChange item, Displayable window) {
        this.session = session;
        this.item = item;
        this.window = window;
    }

    public final void run() {
        // For ContactChange the window must be a Session. For ContactItem it must be a Window. Any
        // other pairing fails on the cast.
        if (item instanceof ContactChange) {
            ContactChange contactItem =
                    (ContactChange) item;
            StatusBar.showMessage((Session) window, Localization.getString("REMOVING_BUDDY"));
            try {
                System.out.println(("MRIM_CS_MODIFY_CONTACT, contactId=" + contactItem.contactId));
                // Groupless contacts are sent with flags 0 and the name passed through
                // FadeScreen.encodeCp1251. Other contacts send their stored flags and the name's
                // default-charset getBytes() bytes.
                if (contactItem.groupless) {
                    SliderWidget.sendContactUpdate((Session) window, contactItem.contactId, contactItem.groupId, 0L, FadeScreen.encodeCp1251(contactItem.name), FadeScreen.encodeCp1251(session.nameField.text));
                } else {
                    SliderWidget.sendContactUpdate((Session) window, contactItem.contactId, contactItem.groupId, contactItem.flags, contactItem.name.getBytes(), FadeScreen.encodeCp1251(session.nameField.text));
                }
                // The operation is queued on the account only after the send returns without an
                // IOException.
                PendingOperation pendingOperation =
                        new PendingOperation(this, contactItem);
                ((Session) window).account.pendingOperations.push(pendingOperation);
                MidletMain.setCurrentWindow(((Session) window).account);
            } catch (IOException e) {
                Log.printError(("MRIM_CS_MODIFY_CONTACT incomplete. IOException. "), true);
            }
        } else if (item instanceof ContactItem) {
            try {
                ContactItem contactItem =
                        (ContactItem) item;
                StatusBar.showMessage((Window) window, Localization.getString("UPDATING_ITEM"));
                MidletMain.setCurrentWindow(((Window) window).screen);
                byte[] avatarName;
                int action;
                int avatarId;
                int avatarHash;
                byte[] data;
                boolean hashReady;
                // Statuses 2, 4, 5, 6 and 7 use action 0 and resend the stored nickname,
                // avatarOffset and avatarFlag, with the new name as data. Every other status uses
                // action 1, with the new name, hash 0 and no data.
                if (((contactItem.operation == 2) || (contactItem.operation == 4) || (contactItem.operation == 6) || (contactItem.operation == 7) || (contactItem.operation == 5))) {
                    action = 0;
                    avatarName = contactItem.nickname.getBytes();
                    avatarId = contactItem.position;
                    avatarHash = contactItem.avatarOffset;
                    hashReady = contactItem.avatarFlag;
                    data = FadeScreen.encodeString(session.nameField.text, true);
                } else {
                    action = 1;
                    avatarName = FadeScreen.encodeString(session.nameField.text, true);
                    avatarId = contactItem.position;
                    avatarHash = 0;
                    hashReady = false;
                    data = null;
                }
                TextBlock.sendAvatarUpdate(((Window) window).connection, avatarName, avatarId, avatarHash, action, hashReady, data);
                // A ping follows the update on the same connection.
                TextBlock.sendPing(((Window) window).connection);
            } catch (IOException e) {
                StatusBar.showMessage((Window) window, Localization.getString("ERR_IO_EXCEPTION"));
                Log.printError(Localization.getString("ERR_IO_EXCEPTION"), true);
            }
        }
    }

    /**
     * Static accessors give other classes access to the private window and session.
     */
    static Displayable getWindow(ContactUpdateThread contactUpdateThread) {
        return contactUpdateThread.window;
    }

    static AccountSession getSession(ContactUpdateThread contactUpdateThread) {
        return contactUpdateThread.session;
    }

}
