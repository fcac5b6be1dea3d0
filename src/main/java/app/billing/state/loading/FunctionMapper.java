package app.billing.state.loading;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a one-argument function to apply by returning the result of invoke.
 */
final class FunctionMapper implements Function {
    private final Function1 mapper;

    FunctionMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        return this.mapper.invoke(obj);
    }
}
