package unnamed;

import com.mirorix.mandarin.main.ContactItem;
import com.mirorix.mandarin.main.MidletMain;

/**
 * A buddy's chat as the message sender sees it: the buddy and the chat view its messages go to.
 */
public final class BuddyEntry {

    public ContactItem buddy = null;
    public ChatView view = null;

    public BuddyEntry(ContactItem buddy, ChatView view) {
        this.buddy = buddy;
        this.view = view;
    }

    /**
     * Adds a sent message to the chat (and to the history).
     */
    public final void send(HistoryRecord rec) {
        ChatMessage message = new ChatMessage();
        message.id = MidletMain.userId;
        message.name = rec.sender;
        message.time = rec.time;
        message.kind = rec.kind;
        message.kindParam = rec.flag;
        message.text = rec.message;
        view.addMessage(MidletMain.userId, message);
        MidletMain.screen.repaint();
    }
}
