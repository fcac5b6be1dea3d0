/*
 * Wraps a Kotlin Function1 callback as a one-argument function reference. invoke casts its
 * argument to a List of path strings, passes it to the wrapped callback and returns Unit.
 * uploadElements uses it to hand the prepared paths to its callback.
 */
package com.cysavio.secureapp.ui.photos.list;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

import org.jetbrains.annotations.NotNull;

final class ListCallbackAdapter extends FunctionReference implements Function1 {

    final void invokeCallback(@NotNull List<String> p1) {
        ((Function1) this.receiver).invoke(p1);
    }

    ListCallbackAdapter(Function1 callback) {
        super(1, callback, Function1.class, "invoke", "invoke(Ljava/lang/Object;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invokeCallback((List) p1);
        return Unit.INSTANCE;
    }
}
