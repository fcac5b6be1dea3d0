/*
 * Binds a TaskQueue's getRemoteFilesToDelete as a zero-argument Kotlin function. FilesSyncManager
 * calls it through Single.fromCallable as the first step of each pass, after the launch check
 * succeeds.
 */
package app.billing.state.loading;

import java.util.List;

import app.task.contract.TaskQueue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RemoteFilesToDeleteGetter extends FunctionReferenceImpl implements Function0 {
    RemoteFilesToDeleteGetter(TaskQueue p1) {
        super(0, p1, TaskQueue.class, "getRemoteFilesToDelete", "getRemoteFilesToDelete()Ljava/util/List;", 0);
    }

    @Override
    public final List invoke() {
        return ((TaskQueue)this.receiver).getRemoteFilesToDelete();
    }
}
