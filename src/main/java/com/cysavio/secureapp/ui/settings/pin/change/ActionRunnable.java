package com.cysavio.secureapp.ui.settings.pin.change;

import e.a.e0.a_2;

import kotlin.jvm.c.k;

/**
 * Forwards every run call to the wrapped action; nothing is cached between calls.
 */
final class ActionRunnable implements a_2 {
    private final kotlin.jvm.b.a_2 action;

    ActionRunnable(kotlin.jvm.b.a_2 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        k.d(this.action.a(), "invoke(...)");
    }
}
