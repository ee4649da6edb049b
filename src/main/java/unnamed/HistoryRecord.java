package unnamed;

/**
 * A sent message as the message sender records it.
 */
public final class HistoryRecord {

    public String sender = null;
    public byte[] cookie = null;
    public String message = null;
    public String time = null;
    public int kind = 0;
    public int flag = 0;
}
