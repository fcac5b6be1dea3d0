package app.billing.state.loading;

import e.a.e0.h_2;

import kotlin.jvm.b.l;

/**
 * Adapts a one-argument function to apply by returning the result of c.
 */
final class FunctionMapper implements h_2 {
    private final l mapper;

    FunctionMapper(l mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        return this.mapper.c(obj);
    }
}
