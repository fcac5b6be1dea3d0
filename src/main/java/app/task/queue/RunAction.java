package app.task.queue;

import kotlin.jvm.c.k;

/**
 * Adapts a function with no arguments to e.a.e0.a_2; createTask passes it OnCompleteAction.
 */
final class RunAction implements e.a.e0.a_2 {
    private final kotlin.jvm.b.a_2 action;

    RunAction(kotlin.jvm.b.a_2 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        k.d(this.action.a(), "invoke(...)");
    }
}
