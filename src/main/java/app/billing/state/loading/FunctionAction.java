package app.billing.state.loading;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a no-argument function to run(). The result is passed to checkNotNullExpressionValue and then dropped.
 */
final class FunctionAction implements io.reactivex.functions.Action {
    private final kotlin.jvm.functions.Function0 function;

    FunctionAction(kotlin.jvm.functions.Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(), "invoke(...)");
    }
}
