package sync.storage;

import app.files.util.FileNamesKt;
import app.core.base.data.source.FileDataSource;
import app.data.source.SyncStore;
import app.data.source.SyncStoreFactory;
import app.billing.state.loading.model.LoadingInfo;
import app.core.base.domain.feature.files.sync.model.SyncEvent;
import app.task.contract.TaskStore;

import com.cysavio.secureapp.domain.models.exceptions.RemoteStorageSpaceExceed;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Routes file sync calls to the store picked by the current sync settings. Sync events from
 * downloads are published to subscribers of getStates.
 */
public final class FileSyncRepository implements TaskStore<String> {


    private final SyncStoreFactory remoteDataSourceFactory;
    private final FileDataSource fileDataSource;
    /**
     * A PublishSubject, so subscribers only get events emitted after they subscribe. Nothing is
     * replayed.
     */
    private final PublishSubject<SyncEvent>
    syncEvents = PublishSubject.create();

    public FileSyncRepository(SyncStoreFactory remoteDataSourceFactory, FileDataSource fileDataSource) {
        this.remoteDataSourceFactory = remoteDataSourceFactory;
        this.fileDataSource = fileDataSource;
    }

    @Override
    public Completable enqueue(List<String> files) {
        // The store is resolved when this method is called, not on subscription. Missing or
        // unknown settings therefore throw from this call, not as an error of the returned
        // Completable.
        SyncStore currentSyncStore = remoteDataSourceFactory.getSyncStore();
        return Completable.fromCallable(new FileDeleteTask<>(files, currentSyncStore));
    }

    @Override
    public Observable<SyncEvent> getStates() {
        return syncEvents;
    }

    @Override
    public Completable uploadFile(String fileId){
        // The store and local file are resolved on each subscription, so a settings change between
        // creating and subscribing is picked up.
        return Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                upload();
                return Unit.INSTANCE;
            }

            public final void upload() throws Exception {
                // Local files are kept under the converted name, not the raw id.
                String fileName = FileNamesKt.toScfName(fileId);
                File file = fileDataSource.getFile(fileName);

                try {
                    remoteDataSourceFactory.getSyncStore().uploadFile(file);
                } catch (Exception e) {
                    file.delete();

                    // only a missing file is reported, other failures are swallowed
                    if (e instanceof FileNotFoundException) {
                        throw e;
                    }
                }
            }

        });
    }

    @Override
    public Observable<LoadingInfo> observeUploadInfo(String fileId) {
        // Follows the store from observeSyncStore through its observeRecords stream. Records are
        // kept only for this file id, or all records when fileId is null.
        Observable<LoadingInfo> loadingInfo =
                remoteDataSourceFactory.observeSyncStore()
                        .flatMap(LoadingInfoSourceMapper.INSTANCE)
                        .filter(new LocalFileIdFilter<>(fileId))
                        .map(LoadingInfoExtractor.INSTANCE);

        return loadingInfo;
    }

    @Override
    public Observable<LoadingInfo> observeDownloadInfo(String fileId) {
        // Same chain as observeUploadInfo, but the store's observeChanges stream is the source.
        Observable<LoadingInfo> loadingInfo =
                remoteDataSourceFactory.observeSyncStore()
                        .flatMap(RemoteLoadingInfoSourceMapper.INSTANCE)
                        .filter(new RemoteFileIdFilter<>(fileId))
                        .map(RemoteLoadingInfoExtractor.INSTANCE);

        return loadingInfo;
    }

    @Override
    public Completable downloadFile(String fileId) {
        // As in enqueue, the store lookup and name conversion run when this method is called, so
        // they can throw before anyone subscribes.
        SyncStore syncStore = remoteDataSourceFactory.getSyncStore();
        final String fileName = FileNamesKt.toScfName(fileId);
        Completable downloadCompletable = Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                download();
                return Unit.INSTANCE;
            }

            public final void download() throws Exception {
                // The download is written into a temp file for the converted name.
                File file = fileDataSource.getTempFile(fileName);
                syncStore.downloadFile(fileName, file);
            }

        }).doOnError(new Consumer<Throwable>() {

            @Override
            public final void accept(Throwable it) {
                it.printStackTrace();
                // Every failure is printed. Only a full remote store is turned into a sync event.
                if (it instanceof RemoteStorageSpaceExceed) {
                    syncEvents.onNext(SyncEvent.REMOTE_STORAGE_SPACE_EXCEED);
                }
            }
        });
        return downloadCompletable;
    }


}
