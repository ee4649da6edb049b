package com.mirorix.mandarin.main;

/**
 * A contact a chat can be held with: its key (for the history), its title and its draft text.
 */
public interface PendingChange {

    /**
     * Returns the contact's key, the same for every chat and history record of the contact.
     */
    String getKey();

    /**
     * Returns the name the contact is shown under.
     */
    String getTitle();

    /**
     * Returns the text kept for the contact's next message.
     */
    String getText();
}
