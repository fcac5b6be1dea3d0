/*
 * Wraps each sync operation as a lazy Rx Completable or Observable whose work runs when it is
 * subscribed. enqueue, download and upload each convert the file id with toScfName before they
 * touch a store. The progress streams follow whichever store observeSyncStore currently yields and
 * keep only records for the requested id. The store is fetched at different times: enqueue and
 * uploadFile fetch it when the method is called, but downloadFile fetches it only when the
 * Completable runs. syncEvents is the only shared state, and it is fed by upload failures.
 */
package sync.storage;

import app.files.util.FileNamesKt;
import app.data.source.FileDataSource2;
import app.data.source.SyncStore;
import app.data.source.SyncStoreFactory;
import app.billing.state.loading.model.LoadingInfo;
import app.billing.state.loading.model.StorageError;
import app.task.contract.TaskStore;

import com.cysavio.secureapp.domain.models.exceptions.RemoteStorageSpaceExceed;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Routes file sync calls to the store picked by the current sync settings. Storage errors from
 * uploads are published to subscribers of getStates.
 */
public final class FileSyncRepository implements TaskStore<String> {


    private final SyncStoreFactory remoteDataSourceFactory;
    private final FileDataSource2 fileDataSource;
    /**
     * PublishSubject keeps no history, so a subscriber of getStates sees only errors raised after
     * it subscribed.
     */
    private final PublishSubject<StorageError>
    syncEvents = PublishSubject.create();

    public FileSyncRepository(SyncStoreFactory remoteDataSourceFactory, FileDataSource2 fileDataSource) {
        this.remoteDataSourceFactory = remoteDataSourceFactory;
        this.fileDataSource = fileDataSource;
    }

    @Override
    public Completable enqueue(List<? extends String> files) {
        SyncStore currentSyncStore = remoteDataSourceFactory.getSyncStore();
        // The list is copied, so later changes by the caller do not alter the task. getSyncStore
        // may throw right here, before any Completable exists.
        return Completable.fromCallable(new FileDeleteTask<>(new ArrayList<>(files), currentSyncStore));
    }

    @Override
    public Observable<StorageError> getStates() {
        return syncEvents;
    }

    @Override
    public Completable downloadFile(String fileId){
        return Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                download();
                return Unit.INSTANCE;
            }

            public final void download() throws Exception {
                String fileName = FileNamesKt.toScfName(fileId);
                File file = fileDataSource.getFile(fileName);

                try {
                    // The store is looked up at run time, so an exception from getSyncStore also
                    // lands in the catch, and the file is deleted and the error rethrown.
                    remoteDataSourceFactory.getSyncStore().downloadFile(file);
                } catch (Exception e) {
                    // A failed download leaves no partial file behind.
                    file.delete();

                    // every failure, including a missing file, is reported
                    throw e;
                }
            }

        });
    }

    @Override
    public Observable<LoadingInfo> getResult(String fileId) {
        // flatMap merges the observeRecords stream of every store that observeSyncStore emits; a
        // new settings value adds an inner stream without ending earlier ones.
        Observable<LoadingInfo> loadingInfo =
                remoteDataSourceFactory.observeSyncStore()
                        .flatMap(LoadingInfoSourceMapper.INSTANCE)
                        .filter(new LocalFileIdFilter<>(fileId))
                        .map(LoadingInfoExtractor.INSTANCE);

        return loadingInfo;
    }

    @Override
    public Observable<LoadingInfo> getTaskResult(String fileId) {
        // Same chain as getResult, but the store's observeChanges stream is the source.
        Observable<LoadingInfo> loadingInfo =
                remoteDataSourceFactory.observeSyncStore()
                        .flatMap(RemoteLoadingInfoSourceMapper.INSTANCE)
                        .filter(new RemoteFileIdFilter<>(fileId))
                        .map(RemoteLoadingInfoExtractor.INSTANCE);

        return loadingInfo;
    }

    @Override
    public Completable uploadFile(String fileId) {
        // Resolved eagerly, so a missing or unhandled configuration throws from uploadFile itself
        // instead of being signalled through the returned Completable.
        SyncStore syncStore = remoteDataSourceFactory.getSyncStore();
        final String fileName = FileNamesKt.toScfName(fileId);
        Completable uploadCompletable = Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                upload();
                return Unit.INSTANCE;
            }

            public final void upload() throws Exception {
                // The local file for the converted name is sent under that name.
                File file = fileDataSource.getTempFile(fileName);
                syncStore.uploadFile(fileName, file);
            }

        }).doOnError(new Consumer<Throwable>() {

            // doOnError only observes the failure; the same error still reaches the subscriber
            // after this runs.
            @Override
            public final void accept(Throwable it) {
                it.printStackTrace();
                // Every failure is printed. Only a full remote store is turned into a storage error.
                if (it instanceof RemoteStorageSpaceExceed) {
                    syncEvents.onNext(StorageError.REMOTE_STORAGE_SPACE_EXCEED);
                }
            }
        });
        return uploadCompletable;
    }


}
