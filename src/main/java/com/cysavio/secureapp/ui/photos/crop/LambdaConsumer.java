package com.cysavio.secureapp.ui.photos.crop;

import e.a.e0.f_2;

import kotlin.jvm.b.l;
import kotlin.jvm.c.k;

// Adapts a Kotlin function to an Rx consumer.
final class LambdaConsumer implements f_2 {
    private final l function;

    LambdaConsumer(l function) {
        this.function = function;
    }

    @Override
    public final void c(Object p0) {
        // The function's result only goes to this check and is otherwise ignored.
        k.d(this.function.c(p0), "invoke(...)");
    }
}
