package com.cysavio.secureapp.ui.settings.face_down_lock;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets a one-argument function serve as the Consumer error handler in the enabled-state subscription.
 */
final class ConsumerAdapter implements Consumer {
  private final Function1 function;

  ConsumerAdapter(Function1 function) {
    this.function = function;
  }

  public final void accept(Object obj) {
    Intrinsics.checkNotNullExpressionValue(function.invoke(obj), "invoke(...)");
  }
}
