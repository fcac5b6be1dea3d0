/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer for the move screen's streams.
 */
package com.cysavio.secureapp.ui.photos.move;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class MoveFlowConsumer implements Consumer {
    private final Function1 listener;

    MoveFlowConsumer(Function1 listener) {
        this.listener = listener;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Throws if the function returns null; otherwise its result is discarded.
        Intrinsics.checkNotNullExpressionValue(this.listener.invoke(obj), "invoke(...)");
    }
}
