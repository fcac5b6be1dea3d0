package app.elements.usecase;

import e.a.e0.h_2;

import kotlin.jvm.b.l;

final class FunctionMapper implements h_2 {
    private final l function;

    FunctionMapper(l function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object type) {
        // Hands each value straight to the wrapped function's c and returns its result.
        return function.c(type);
    }
}
