package app.elements.usecase;

import kotlin.jvm.c.k;

final class FunctionAction implements e.a.e0.a_2 {
    private final kotlin.jvm.b.a_2 function;

    FunctionAction(kotlin.jvm.b.a_2 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        // The function's result is passed to k.d and is otherwise discarded.
        k.d(function.a(), "invoke(...)");
    }
}
