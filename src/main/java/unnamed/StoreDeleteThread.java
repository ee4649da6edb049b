package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Replaces a record store with the listener's current bytes. A failed delete, including a missing
 * store, is only printed, and the append still runs.
 */
final class StoreDeleteThread 
extends Thread
{
    private final String storeName;
    private final PropertyStore listener;
    
    StoreDeleteThread(final String storeName, final PropertyStore listener) {
        this.storeName = storeName;
        this.listener = listener;
    }
    
    @Override public final void run() {
        // Variables.
        String name = this.storeName;
        
        try {
            RecordStore.deleteRecordStore(name);
        } catch (RecordStoreException e) {
            e.printStackTrace(); 
        }
        ComboItem.appendRecord(this.storeName, this.listener.toBytes());
    }
};
