package sync.storage;

import app.files.model.FileLoadingInfo;
import app.data.source.SyncStore;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Stateless, so the single INSTANCE is shared. Maps a store to its observeRecords stream, the
 * source for download progress.
 */
final class LoadingInfoSourceMapper<T, R> implements Function<SyncStore, ObservableSource<? extends FileLoadingInfo>> {

    public static final LoadingInfoSourceMapper INSTANCE;

    @Override
    public final ObservableSource<? extends FileLoadingInfo> apply(SyncStore dataSource) {
        ObservableSource<? extends FileLoadingInfo> records = dataSource.observeRecords();
        return records;
    }

    static {
        LoadingInfoSourceMapper loadingInfoSourceMapper = new LoadingInfoSourceMapper();
        INSTANCE = loadingInfoSourceMapper;
    }
}
