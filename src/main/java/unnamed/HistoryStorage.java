package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Reads the chat history that ChatView stores: one record per message in the store
 * "HISTORY_" + userId.hashCode() + "_" + peer.hashCode(), holding the newline-separated fields
 * id, name, time, kind, kindParam and text.
 */
public final class HistoryStorage {

    public static String getStoreName(String userId, String peer) {
        return "HISTORY_" + userId.hashCode() + "_" + peer.hashCode();
    }

    /**
     * Returns the number of messages stored for the peer, 0 when there is no store.
     */
    public static int getCount(String userId, String peer) {
        int count = 0;
        try {
            RecordStore store = RecordStore.openRecordStore(getStoreName(userId, peer), true);
            count = store.getNumRecords();
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Loads the message number offset (from 0, oldest first) stored for the peer. The
     * records of a store are only ever added, so their ids run from 1 without gaps. A record that
     * cannot be read gives an empty message.
     */
    public static ChatMessage loadHistory(String userId, String peer, int offset) {
        ChatMessage message = new ChatMessage();
        message.id = "";
        message.name = "";
        message.time = "";
        message.text = "";
        try {
            RecordStore store = RecordStore.openRecordStore(getStoreName(userId, peer), true);
            byte[] data = store.getRecord(offset + 1);
            store.closeRecordStore();
            String record = FadeScreen.decodeString(data, 0, data.length, true);
            String[] fields = new String[5];
            int start = 0;
            for (int i = 0; i < fields.length; i++) {
                int end = record.indexOf('\n', start);
                if (end < 0) {
                    return message;
                }
                fields[i] = record.substring(start, end);
                start = end + 1;
            }
            message.id = fields[0];
            message.name = fields[1];
            message.time = fields[2];
            message.kind = Integer.parseInt(fields[3]);
            message.kindParam = Integer.parseInt(fields[4]);
            message.text = record.substring(start);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return message;
    }
}
