/*
 * Bridges a Kotlin one-argument function to an RxJava Consumer: accept calls the function with the
 * item and discards its result.
 */
package com.cysavio.secureapp.ui.photos.crop;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer.
final class LambdaConsumer implements Consumer {
    private final Function1 function;

    LambdaConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object p0) {
        // Throws if the function returns null.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(p0), "invoke(...)");
    }
}
