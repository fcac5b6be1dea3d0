/*
 * Lets a one-argument function act as a TemporalQuery, so a formatter's parse call returns
 * whatever the function builds from the parsed fields.
 */
package com.cysavio.secureapp.data.util;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;

final class FunctionTemporalQuery implements TemporalQuery {
    private final Function1 function;

    FunctionTemporalQuery(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object queryFrom(TemporalAccessor temporal) {
        Function1 fn = this.function;
        // The result is passed on unchecked; its type is whatever the wrapped function returns.
        Object result = fn.invoke(temporal);
        return result;
    }
}
