package com.cysavio.secureapp.ui.settings.pin.change;

import kotlin.jvm.b.l;
import kotlin.jvm.c.k;

/**
 * Forwards every received value to the wrapped consumer, one call per value.
 */
final class ConsumerAdapter implements e.a.e0.f_2 {
    private final l consumer;

    ConsumerAdapter(l consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void c(Object obj) {
        k.d(this.consumer.c(obj), "invoke(...)");
    }
}
