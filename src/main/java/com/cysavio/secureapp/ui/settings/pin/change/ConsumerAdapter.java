/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer: accept passes each item to it and
 * throws if the function's result is null.
 */
package com.cysavio.secureapp.ui.settings.pin.change;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter implements io.reactivex.functions.Consumer {
    private final Function1 consumer;

    ConsumerAdapter(Function1 consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj) {
        Intrinsics.checkNotNullExpressionValue(this.consumer.invoke(obj), "invoke(...)");
    }
}
