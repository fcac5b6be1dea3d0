/*
 * LoadingState holding a LoadingInfo that checkNotNullParameter rejects when null, then stores and
 * exposes through getInfo.
 */
package app.billing.state.loading.model;

import kotlin.jvm.internal.Intrinsics;

public final class Transferring extends LoadingState {
    private final LoadingInfo info;

    public Transferring(LoadingInfo loadingInfo) {
        super(null);
        Intrinsics.checkNotNullParameter(loadingInfo, "loadingInfo");
        this.info = loadingInfo;
    }

    public final LoadingInfo getInfo() {
        return this.info;
    }
}
