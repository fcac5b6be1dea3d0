/*
 * Binds a TaskQueue's getFilesToDownload as a zero-argument Kotlin function. FilesSyncManager
 * wraps it in Single.fromCallable, so the list is read when the download step of each pass starts.
 */
package app.billing.state.loading;

import java.util.List;

import app.task.contract.TaskQueue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class FilesToDownloadGetter extends FunctionReferenceImpl implements Function0 {
    FilesToDownloadGetter(TaskQueue p1) {
        super(0, p1, TaskQueue.class, "getFilesToDownload", "getFilesToDownload()Ljava/util/List;", 0);
    }

    @Override
    public final List invoke() {
        return ((TaskQueue)this.receiver).getFilesToDownload();
    }
}
