package sync.storage;

import app.files.model.FileLoadingInfo;
import app.data.source.SyncStore;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Maps a store to observeChanges, not observeRecords. This is the source for upload progress.
 * Stateless, so INSTANCE is shared.
 */
final class RemoteLoadingInfoSourceMapper<T, R> implements Function<SyncStore, ObservableSource<? extends FileLoadingInfo>> {

    public static final RemoteLoadingInfoSourceMapper INSTANCE;

    @Override
    public final ObservableSource<? extends FileLoadingInfo> apply(SyncStore dataSource) {
        ObservableSource<? extends FileLoadingInfo> observeChanges = dataSource.observeChanges();
        return observeChanges;
    }

    static {
        RemoteLoadingInfoSourceMapper remoteLoadingInfoSourceMapper = new RemoteLoadingInfoSourceMapper();
        INSTANCE = remoteLoadingInfoSourceMapper;
    }
}
