/*
 * Adapts a Kotlin no-argument function into an RxJava Action.
 */
package com.cysavio.secureapp.ui.photos.move;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class MoveFunctionRunnable implements Action {
    private final Function0 action;

    MoveFunctionRunnable(Function0 action) {
        this.action = action;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        // run throws if the function returns null and otherwise ignores what it returns.
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
    }
}
