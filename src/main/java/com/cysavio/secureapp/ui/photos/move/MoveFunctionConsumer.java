/*
 * Adapts a Kotlin one-argument function into the app's Callback interface.
 */
package com.cysavio.secureapp.ui.photos.move;

import app.util.callback.Callback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class MoveFunctionConsumer implements Callback {
    private final Function1 listener;

    MoveFunctionConsumer(Function1 listener) {
        this.listener = listener;
    }

    @Override // app.util.callback.Callback
    public final void accept(Object obj) {
        // A null return from the function throws here; any other result is dropped.
        Intrinsics.checkNotNullExpressionValue(this.listener.invoke(obj), "invoke(...)");
    }
}
