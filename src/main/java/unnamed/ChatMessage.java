package unnamed;

import java.util.Vector;

/**
 * One message of a chat: who wrote it and when, its kind (the icon) and its text; the layout
 * fields are filled by ChatView.
 */
public final class ChatMessage extends ChatItem {

    public String id = null;
    public String name = null;
    public String time = null;
    public int kind = 0;
    public int kindParam = 0;
    public String text = null;
    /** The laid out text: Strings and smile entries (OptionEntry). */
    public Vector lines = new Vector();
    public int x = 0;
    public int y = 0;
    public int height = 0;
    public int textWidth = 0;
}
