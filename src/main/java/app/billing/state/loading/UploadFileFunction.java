/*
 * Binds a TaskStore as a one-argument Kotlin function: invoke passes the file to the store's
 * uploadFile and returns that Completable, and the upload QueueProcessor uses it.
 */
package app.billing.state.loading;

import app.task.contract.TaskStore;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class UploadFileFunction extends FunctionReferenceImpl implements Function1 {
    UploadFileFunction(TaskStore p1) {
        super(1, p1, TaskStore.class, "uploadFile", "uploadFile(Ljava/lang/Object;)Lio/reactivex/Completable;", 0);
    }

    @Override
    public final Completable invoke(Object p1) {
        return ((TaskStore)this.receiver).uploadFile(p1);
    }
}
