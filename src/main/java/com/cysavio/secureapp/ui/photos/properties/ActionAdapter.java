package com.cysavio.secureapp.ui.photos.properties;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

// Adapts a Kotlin function to an RxJava Action
final class ActionAdapter implements Action {
    /**
     * Lets a Kotlin zero-argument function serve as an RxJava completion callback; any result of
     * invoke is discarded.
     */
    private final Function0 action;

    ActionAdapter(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
