/*
 * Lets a Kotlin one-argument function serve as an RxJava Consumer by passing each accepted value
 * to it and ignoring its return value.
 */
package com.cysavio.secureapp.ui.photos.properties;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an RxJava Consumer
final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object p) {
        this.function.invoke(p);
    }
}
