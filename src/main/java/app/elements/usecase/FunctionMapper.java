package app.elements.usecase;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionMapper implements Function {
    private final Function1 function;

    FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object type) {
        // Hands each value straight to the wrapped function's invoke and returns its result.
        return function.invoke(type);
    }
}
