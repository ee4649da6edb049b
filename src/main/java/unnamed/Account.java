package unnamed;

import com.mirorix.mandarin.main.MessageListFrame;

/**
 * An account frame with its settings store and its current status. An account is shown as its
 * own contact-list frame.
 */
public abstract class Account extends Screen implements AccountRoot {

    /** The store that holds the account's settings (status messages, x-status texts). */
    public PropertyStore settings = null;

    /** The status chosen at the last login; -1 while offline. */
    public int statusIndex = -1;

    /** The account's chat frame. */
    public MessageListFrame chatFrame = null;

    public Account(KeyMapper canvas) {
        super(canvas);
    }

    /**
     * Rebuilds the contact list and repaints it.
     */
    public abstract void update();

    /**
     * Orders the contact list.
     */
    public abstract void sort();

    /**
     * Marks the contact with the key as having unread messages, or not.
     */
    public abstract void markUnread(String key, boolean isUnread);
}
