/*
 * Each run call invokes the wrapped function once and discards its result.
 */
package com.cysavio.secureapp.ui.common.moxy;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function without arguments to an RxJava Action.
final class FunctionAction
        implements Action {
    private final Function0 action;

    FunctionAction(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Function0 action = this.action;
        // The result is only checked for null, so a function that returns null makes run throw
        // instead of completing.
        Intrinsics.checkNotNullExpressionValue(action.invoke(), "invoke(...)");
    }
}
