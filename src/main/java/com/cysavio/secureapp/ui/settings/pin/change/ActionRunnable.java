/*
 * Adapts a Kotlin no-argument function to an RxJava Action: run() invokes it and throws if it
 * returns null, through the Kotlin null-check intrinsic.
 */
package com.cysavio.secureapp.ui.settings.pin.change;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

final class ActionRunnable implements Action {
    private final kotlin.jvm.functions.Function0 action;

    ActionRunnable(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
    }
}
