package app.data.source;

import e.a.q;

public abstract class SyncStoreFactory {

    /**
     * FileSyncer calls this on every sync rather than keeping a store.
     */
    public abstract SyncStore getSyncStore();

    public abstract q<SyncStore> observeSyncStore();
}
