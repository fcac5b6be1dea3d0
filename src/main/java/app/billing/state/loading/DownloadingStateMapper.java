/*
 * A stateless function that wraps a LoadingInfo in a Loading state, shared through INSTANCE.
 * FilesSyncManager uses it to map download progress from getResult. The argument is cast without a
 * check, so any other type fails with ClassCastException.
 */
package app.billing.state.loading;

import app.billing.state.loading.model.LoadingInfo;
import app.billing.state.loading.model.Loading;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DownloadingStateMapper extends FunctionReferenceImpl implements Function1 {
    DownloadingStateMapper() {
        super(1, Loading.class, "<init>", "<init>(Lcom/example/secureapp/domain/business/sync/files/models/LoadingInfo;)V", 0);
    }

    @Override
    public final Loading invoke(Object p1) {
        return new Loading((LoadingInfo) p1);
    }

    public static final DownloadingStateMapper INSTANCE = new DownloadingStateMapper();
}
