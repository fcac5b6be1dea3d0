/*
 * Callable that converts each id in the given list with toScfName and marks that name as synced in
 * the store. call runs this loop and returns Unit, so it can back a Completable.
 */
package sync.storage;

import app.files.util.FileNamesKt;
import app.data.source.SyncStore;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

final class FileDeleteTask<V> implements Callable<Object> {
    final List<String> files;
    final SyncStore syncStore;

    FileDeleteTask(List<String> files, SyncStore syncStore) {
        this.files = files;
        this.syncStore = syncStore;
    }

    @Override
    public Object call() {
        deleteFiles();
        return Unit.INSTANCE;
    }

    public final void deleteFiles() {
        for (String fileId : files) {
            String fileName = FileNamesKt.toScfName(fileId);
            syncStore.markSynced(fileName);
        }

    }
}
