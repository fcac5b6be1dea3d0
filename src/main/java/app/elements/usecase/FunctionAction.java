package app.elements.usecase;

import kotlin.jvm.internal.Intrinsics;

final class FunctionAction implements io.reactivex.functions.Action {
    private final kotlin.jvm.functions.Function0 function;

    FunctionAction(kotlin.jvm.functions.Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        // The function's result is passed to Intrinsics.checkNotNullExpressionValue and is otherwise discarded.
        Intrinsics.checkNotNullExpressionValue(function.invoke(), "invoke(...)");
    }
}
