package com.cysavio.secureapp.ui.settings.face_down_lock;

import e.a.e0.f_2;

import kotlin.jvm.b.l;
import kotlin.jvm.c.k;

/**
 * Lets a one-argument function serve as the f_2 error handler in the enabled-state subscription.
 */
final class ConsumerAdapter implements f_2 {
  private final l function;

  ConsumerAdapter(l function) {
    this.function = function;
  }

  public final void c(Object obj) {
    k.d(function.c(obj), "invoke(...)");
  }
}
