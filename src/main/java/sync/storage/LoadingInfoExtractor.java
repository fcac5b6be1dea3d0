package sync.storage;

import app.files.model.FileLoadingInfo;
import app.billing.state.loading.model.LoadingInfo;

import io.reactivex.functions.Function;

/**
 * Stateless mapper from a record to its loading info. Shared through INSTANCE and used for download
 * progress.
 */
final class LoadingInfoExtractor<T, R> implements Function<FileLoadingInfo, LoadingInfo> {

    public static final LoadingInfoExtractor INSTANCE;

    @Override
    public final LoadingInfo apply(FileLoadingInfo fileLoadingInfo) {
        return fileLoadingInfo.getLoadingInfo();
    }

    static {
        LoadingInfoExtractor loadingInfoExtractor = new LoadingInfoExtractor();
        INSTANCE = loadingInfoExtractor;
    }
}
