package com.cysavio.secureapp.ui.common.lock;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin one-argument function to an RxJava Consumer.
 */
final class FunctionConsumer implements Consumer {

    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // The function's return value is discarded. Only its side effect matters to the Consumer.
        function.invoke(value);
    }
}
