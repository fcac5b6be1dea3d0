/*
 * Each accept call passes its value straight to the wrapped Kotlin function and discards the
 * result.
 */
package com.cysavio.secureapp.ui.common.moxy;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin single-argument function to an RxJava Consumer.
final class FunctionConsumer
        implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Function1 function = this.function;
        // If the function returns null, accept throws instead of returning normally.
        Intrinsics.checkNotNullExpressionValue(function.invoke(value), "invoke(...)");
    }
}
