/*
 * Binds a TaskQueue's removeFileFromDownloadList as a one-argument Kotlin function.
 * FilesSyncManager's short constructor gives it to the download QueueProcessor together with
 * DownloadFileFunction. invoke forwards the file and always returns Unit.
 */
package app.billing.state.loading;

import app.task.contract.TaskQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RemoveDownloadedFileFunction extends FunctionReferenceImpl implements Function1 {
    RemoveDownloadedFileFunction(TaskQueue p1) {
        super(1, p1, TaskQueue.class, "removeFileFromDownloadList", "removeFileFromDownloadList(Ljava/lang/Object;)V", 0);
    }

    public final void removeFile(Object p1) {
        ((TaskQueue)this.receiver).removeFileFromDownloadList(p1);
    }

    @Override
    public Object invoke(Object object) {
        this.removeFile(object);
        return Unit.INSTANCE;
    }
}
