package unnamed;

import com.mirorix.mandarin.main.BuddyListFrame;

/**
 * An ICQ account as its forms and actions see it: its frame, its connection and its status data.
 */
public abstract class Window extends Account {

    /** The account's contact-list frame. */
    public BuddyListFrame screen = null;

    /** The account's ICQ session, passed to the senders. */
    public IcqSession connection = null;

    /** The x-status index; -1 none. */
    public int xStatusId = -1;

    /** The privacy mode. */
    public int privacyMode = 1;

    /** The roster id of the privacy item; -1 none. */
    public int privacyItemId = -1;

    /** The x-status title and text. */
    public String xStatusTitle = new String();
    public String xStatusText = new String();

    /** The account's transfer tasks. */
    public TaskList taskList = new TaskList();

    public Window(KeyMapper canvas) {
        super(canvas);
    }
}
