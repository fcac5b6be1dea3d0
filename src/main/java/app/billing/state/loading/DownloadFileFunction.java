/*
 * Binds a TaskStore as a one-argument Kotlin function: invoke passes its argument to the store's
 * downloadFile and returns that Completable, and FilesSyncManager hands this function to the
 * download QueueProcessor.
 */
package app.billing.state.loading;

import app.task.contract.TaskStore;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DownloadFileFunction extends FunctionReferenceImpl implements Function1 {
    DownloadFileFunction(TaskStore p1) {
        super(1, p1, TaskStore.class, "downloadFile", "downloadFile(Ljava/lang/Object;)Lio/reactivex/Completable;", 0);
    }

    @Override
    public final Completable invoke(Object p1) {
        return ((TaskStore)this.receiver).downloadFile(p1);
    }
}
