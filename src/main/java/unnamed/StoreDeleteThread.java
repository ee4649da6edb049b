package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Replaces a record store with the bytes of a PropertyStore. A failed delete, including a missing
 * store, is only printed, and the append still runs.
 */
final class StoreDeleteThread 
extends Thread
{
    private final String storeName;
    private final PropertyStore store;
    
    StoreDeleteThread(final String storeName, final PropertyStore store) {
        this.storeName = storeName;
        this.store = store;
    }
    
    @Override public final void run() {
        try {
            RecordStore.deleteRecordStore(this.storeName);
        } catch (RecordStoreException e) {
            e.printStackTrace(); 
        }
        ComboItem.appendRecord(this.storeName, this.store.toBytes());
    }
}
