/*
 * A stateless function that wraps a LoadingInfo in a Transferring state, shared through INSTANCE.
 * FilesSyncManager uses it to map upload progress from getTaskResult. A non-LoadingInfo argument
 * fails the unchecked cast.
 */
package app.billing.state.loading;

import app.billing.state.loading.model.LoadingInfo;
import app.billing.state.loading.model.Transferring;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class UploadingStateMapper extends FunctionReferenceImpl implements Function1 {
    UploadingStateMapper() {
        super(1, Transferring.class, "<init>", "<init>(Lcom/example/secureapp/domain/business/sync/files/models/LoadingInfo;)V", 0);
    }

    @Override
    public final Transferring invoke(Object p1) {
        return new Transferring((LoadingInfo) p1);
    }

    public static final UploadingStateMapper INSTANCE = new UploadingStateMapper();
}
