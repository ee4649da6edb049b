package com.mirorix.mandarin.main;

import java.io.IOException;

import unnamed.FadeScreen;
import unnamed.Localization;
import unnamed.TextBlock;

final class UpdateThread
        extends Thread {
    private final ContactItem updateItem;
    private final BuddyInfoScreen owner;

    UpdateThread(BuddyInfoScreen owner, ContactItem updateItem) {
        this.owner = owner;
        this.updateItem = updateItem;
    }

    public final void run() {
        try {
            StatusLog.add(Localization.getString("UPDATING_ITEM"));

            // The main frame is shown before anything is sent, so the user leaves this screen even
            // if the update later fails.
            MidletMain.screen.setScreen(MidletMain.mainFrame);

            int itemType;
            byte[] contactBytes;
            int itemId;
            boolean sendContact;
            byte[] nameBytes;

            // Operations 2, 4, 5, 6 and 7 update a buddy, sent as type 0 under its id. Every other
            // operation updates a group, sent as type 1, where the entered name is the item
            // itself.
            if (updateItem.kind == 2
                    || updateItem.kind == 4
                    || updateItem.kind == 6
                    || updateItem.kind == 7
                    || updateItem.kind == 5) {
                // buddy item: sent by its id, with the entered name attached
                itemType = 0;
                contactBytes = updateItem.itemName.getBytes();
                itemId = updateItem.itemId;
                sendContact = true;
                nameBytes = FadeScreen.encodeString(owner.nameField.text, true);
            } else {
                // group item: the entered name is the item itself
                itemType = 1;
                contactBytes = FadeScreen.encodeString(owner.nameField.text, true);
                itemId = 0;
                sendContact = false;
                nameBytes = null;
            }

            TextBlock.sendUpdateItem(MidletMain.session, contactBytes, updateItem.groupId,
                    itemId, itemType, sendContact, nameBytes);
            // The update goes out at once; the roster asked for next shows the new name, so the
            // request must follow it.
            TextBlock.sendRosterRequest(MidletMain.session);
        } catch (IOException e) {
            // An I/O failure is only reported to the status line and the log and is not retried.
            StatusLog.add(Localization.getString("ERR_IO_EXCEPTION"));
            Log.printError(Localization.getString("ERR_IO_EXCEPTION"), true);
            e.printStackTrace();
        }
    }
}
