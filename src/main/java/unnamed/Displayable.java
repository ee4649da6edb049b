package unnamed;

import com.mirorix.mandarin.main.MessageListFrame;

/**
 * Anything that stands for an account (ICQ or MRIM) and whose frames the user can be shown.
 */
public interface Displayable {

    /**
     * Returns the account's chat frame.
     */
    MessageListFrame getChatFrame();
}
