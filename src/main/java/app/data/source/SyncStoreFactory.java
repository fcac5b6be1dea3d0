/*
 * Supplies the current SyncStore, either directly or as a stream of stores.
 */
package app.data.source;

import io.reactivex.Observable;

public abstract class SyncStoreFactory {

    public abstract SyncStore getSyncStore();

    public abstract Observable<SyncStore> observeSyncStore();
}
