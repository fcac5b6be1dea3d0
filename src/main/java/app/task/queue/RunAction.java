package app.task.queue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a function with no arguments to Action; createTask passes it OnCompleteAction.
 */
final class RunAction implements io.reactivex.functions.Action {
    private final kotlin.jvm.functions.Function0 action;

    RunAction(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
    }
}
