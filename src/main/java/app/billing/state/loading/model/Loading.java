package app.billing.state.loading.model;

import kotlin.jvm.c.k;

/**
 * A loading state carrying a LoadingInfo, which goes through k.e before being stored.
 */
public final class Loading extends LoadingState {
    private final LoadingInfo info;

    public Loading(LoadingInfo loadingInfo) {
        super(null);
        k.e(loadingInfo, "loadingInfo");
        this.info = loadingInfo;
    }

    public final LoadingInfo getInfo() {
        return this.info;
    }
}
