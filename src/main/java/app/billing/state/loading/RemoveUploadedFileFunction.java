/*
 * Binds a TaskQueue's removeFileFromUploadList as a one-argument Kotlin function. The short
 * constructor pairs it with UploadFileFunction in the upload QueueProcessor. invoke forwards the
 * file and always returns Unit.
 */
package app.billing.state.loading;

import app.task.contract.TaskQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RemoveUploadedFileFunction extends FunctionReferenceImpl implements Function1 {
    RemoveUploadedFileFunction(TaskQueue p1) {
        super(1, p1, TaskQueue.class, "removeFileFromUploadList", "removeFileFromUploadList(Ljava/lang/Object;)V", 0);
    }

    public final void removeFile(Object p1) {
        ((TaskQueue)this.receiver).removeFileFromUploadList(p1);
    }

    @Override
    public Object invoke(Object object) {
        this.removeFile(object);
        return Unit.INSTANCE;
    }
}
