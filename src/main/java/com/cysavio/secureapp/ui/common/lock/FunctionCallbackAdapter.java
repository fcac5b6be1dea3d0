package com.cysavio.secureapp.ui.common.lock;

import app.util.callback.Callback;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin one-argument function to a Callback.
 */
final class FunctionCallbackAdapter implements Callback {

    private final Function1 function;

    FunctionCallbackAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // Whatever the function returns is discarded, and the value is passed on unchanged.
        function.invoke(value);
    }
}
