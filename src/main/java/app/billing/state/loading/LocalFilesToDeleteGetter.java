/*
 * Binds a TaskQueue's getLocalFilesToDelete as a zero-argument Kotlin function. FilesSyncManager
 * reads it lazily through Single.fromCallable once each pass's upload step has finished.
 */
package app.billing.state.loading;

import java.util.List;

import app.task.contract.TaskQueue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class LocalFilesToDeleteGetter extends FunctionReferenceImpl implements Function0 {
    LocalFilesToDeleteGetter(TaskQueue p1) {
        super(0, p1, TaskQueue.class, "getLocalFilesToDelete", "getLocalFilesToDelete()Ljava/util/List;", 0);
    }

    @Override
    public final List invoke() {
        return ((TaskQueue)this.receiver).getLocalFilesToDelete();
    }
}
