/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer for subscriptions.
 */
package com.cysavio.secureapp.ui.photos.list.adapter.photo;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class PhotoActionConsumer implements Consumer {
    private final Function1 listener;

    PhotoActionConsumer(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        // Throws if the listener returns null; any returned value is otherwise dropped.
        Intrinsics.checkNotNullExpressionValue(this.listener.invoke(obj), "invoke(...)");
    }
}
