/*
 * Hides the buddy frame's full-screen progress and then sends the request that removes this user
 * from a buddy's list. The request is a SNAC packet of family 0x13 and subtype 0x16. It carries
 * the buddy's UIN as a length byte followed by the UIN bytes and goes over the account's session
 * connection. If an IOException occurs, it shows a localized error for the account and logs it.
 */
package com.mirorix.mandarin.main;

import java.io.IOException;
import unnamed.IcqSession;
import unnamed.Localization;
import unnamed.SnacPacket;

/**
 * #DeleteBuddyThread2.java
 * <br/><br/>
 * This class sends the request to remove oneself from a buddy's list
 */

final class DeleteBuddyThread2 extends Thread {

    private final SelfRemoveThread owner;
    private final ContactItem buddy;

    DeleteBuddyThread2(SelfRemoveThread owner, ContactItem buddy) {
        super();
        this.owner = owner;
        this.buddy = buddy;
    }

    @Override
    public final void run() {
        // Full screen progress disabling
        SelfRemoveThread.getFrame(owner).offscreen = null;
        // Reshowing window
        SelfRemoveThread.getFrame(owner).screen.repaint();

        // Sending packet
        try {
            // The overlay was cleared before this block, so it is gone even when the send fails.
            String uin = buddy.uin;
            IcqSession session = SelfRemoveThread.getAccount(owner).session;
            SnacPacket selfRemove = new SnacPacket(0x13, 0x16, 0, 0, 0x06L);
            // UIN
            selfRemove.writeByte(uin.length());
            selfRemove.writeBytes(uin.getBytes());
            // Send
            selfRemove.send(session.connection, session.getSequence());
        } catch (IOException ex) {
            AccountActions.showError(SelfRemoveThread.getAccount(owner),
                    Localization.getString("ERR_IO_EXCEPTION"));
            Log.printError("Can't selfdelete buddy", true);
        }
    }
}
