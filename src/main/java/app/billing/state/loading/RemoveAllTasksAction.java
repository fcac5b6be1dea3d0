/*
 * Binds a TaskQueue's removeAllTasks as a zero-argument Kotlin function; invoke clears the queue
 * and returns Unit. restartSync wraps it in a FunctionAction and runs it on the execution
 * scheduler.
 */
package app.billing.state.loading;

import app.task.contract.TaskQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RemoveAllTasksAction extends FunctionReferenceImpl implements Function0 {
    RemoveAllTasksAction(TaskQueue p1) {
        super(0, p1, TaskQueue.class, "removeAllTasks", "removeAllTasks()V", 0);
    }

    public final void removeAll() {
        ((TaskQueue)this.receiver).removeAllTasks();
    }

    @Override
    public Unit invoke() {
        this.removeAll();
        return Unit.INSTANCE;
    }
}
