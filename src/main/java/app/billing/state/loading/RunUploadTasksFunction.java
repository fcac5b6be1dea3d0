/*
 * Adapts the upload QueueProcessor's runTasks to a one-argument Kotlin function, so the second
 * step of each sync pass turns the upload list into a Completable. invoke casts its argument to
 * List without a check.
 */
package app.billing.state.loading;

import java.util.List;

import app.task.queue.QueueProcessor;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RunUploadTasksFunction extends FunctionReferenceImpl implements Function1 {
    RunUploadTasksFunction(QueueProcessor p1) {
        super(1, p1, QueueProcessor.class, "runTasks", "runTasks(Ljava/util/List;)Lio/reactivex/Completable;", 0);
    }

    @Override
    public Object invoke(Object p1) {
        return invokeRunTasks((List) p1);
    }

    public final Completable invokeRunTasks(List p1) {
        return ((QueueProcessor)this.receiver).runTasks(p1);
    }
}
