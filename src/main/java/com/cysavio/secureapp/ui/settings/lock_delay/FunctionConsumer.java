/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so the presenter's lambdas can be
 * passed to subscribe.
 */
package com.cysavio.secureapp.ui.settings.lock_delay;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // The function's result is discarded once it passes the non-null check, and a null result
        // throws.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
    }
}
