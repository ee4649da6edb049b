package unnamed;

/**
 * An entry of a chat.
 */
public abstract class ChatItem {
}
