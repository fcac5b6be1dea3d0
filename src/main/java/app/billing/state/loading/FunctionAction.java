package app.billing.state.loading;

import kotlin.jvm.c.k;

/**
 * Adapts a no-argument function to run(). The result is passed to k.d and then dropped.
 */
final class FunctionAction implements e.a.e0.a_2 {
    private final kotlin.jvm.b.a_2 function;

    FunctionAction(kotlin.jvm.b.a_2 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        k.d(this.function.a(), "invoke(...)");
    }
}
