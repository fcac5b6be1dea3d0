package app.billing.state.loading.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A loading state carrying a LoadingInfo, which goes through checkNotNullParameter before being stored.
 */
public final class Loading extends LoadingState {
    private final LoadingInfo info;

    public Loading(LoadingInfo loadingInfo) {
        super(null);
        Intrinsics.checkNotNullParameter(loadingInfo, "loadingInfo");
        this.info = loadingInfo;
    }

    public final LoadingInfo getInfo() {
        return this.info;
    }
}
