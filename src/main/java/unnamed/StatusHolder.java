package unnamed;

import com.mirorix.mandarin.main.BuddyListFrame;

/**
 * The frame whose status text BlinkStatusThread flashes.
 */
public final class StatusHolder {

    public BuddyListFrame window = null;

    public StatusHolder(BuddyListFrame window) {
        this.window = window;
    }
}
