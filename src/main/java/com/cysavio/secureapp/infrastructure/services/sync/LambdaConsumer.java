/*
 * Lets a one-argument function act as an RxJava Consumer. Each value goes to the function, and a
 * null return from it makes accept throw rather than pass silently.
 */
package com.cysavio.secureapp.infrastructure.services.sync;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class LambdaConsumer implements Consumer {
    private final Function1 function;

    LambdaConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Function1 fn = this.function;
        Intrinsics.checkNotNullExpressionValue(fn.invoke(value), "invoke(...)");
    }
}
