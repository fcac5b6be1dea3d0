package app.settings.remote;

import kotlin.jvm.b.l;

/**
 * Passes every input to the wrapped function and returns its result unchanged.
 */
final class ApplyFunctionAdapter implements e.a.e0.h_2 {

    private final l function;

    ApplyFunctionAdapter(l function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object o) {
        return function.c(o);
    }
}
