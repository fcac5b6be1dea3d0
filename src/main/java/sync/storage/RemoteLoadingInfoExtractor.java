package sync.storage;

import app.files.model.FileLoadingInfo;
import app.billing.state.loading.model.LoadingInfo;

import io.reactivex.functions.Function;

/**
 * Stateless mapper from a change record to its loading info. Shared through INSTANCE and used for
 * upload progress.
 */
final class RemoteLoadingInfoExtractor<T, R> implements Function<FileLoadingInfo, LoadingInfo> {

    public static final RemoteLoadingInfoExtractor INSTANCE;

    @Override
    public final LoadingInfo apply(FileLoadingInfo fileLoadingInfo) {
        return fileLoadingInfo.getLoadingInfo();
    }

    static {
        RemoteLoadingInfoExtractor remoteLoadingInfoExtractor = new RemoteLoadingInfoExtractor();
        INSTANCE = remoteLoadingInfoExtractor;
    }
}
