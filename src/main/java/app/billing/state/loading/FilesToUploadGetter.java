/*
 * Binds a TaskQueue's getFilesToUpload as a zero-argument Kotlin function. FilesSyncManager calls
 * it lazily through Single.fromCallable at the start of each pass's upload step.
 */
package app.billing.state.loading;

import java.util.List;

import app.task.contract.TaskQueue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class FilesToUploadGetter extends FunctionReferenceImpl implements Function0 {
    FilesToUploadGetter(TaskQueue p1) {
        super(0, p1, TaskQueue.class, "getFilesToUpload", "getFilesToUpload()Ljava/util/List;", 0);
    }

    @Override
    public final List invoke() {
        return ((TaskQueue)this.receiver).getFilesToUpload();
    }
}
