/*
 * Adapts a Kotlin Function1 to the app's Callback: accept() passes its argument to the function,
 * discards the result, and throws if that result is null.
 */
package com.cysavio.secureapp.ui.photos.list;

import app.util.callback.Callback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class Function1Consumer implements Callback {
  private final Function1 function;

  Function1Consumer(Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(Object p0) {
    Intrinsics.checkNotNullExpressionValue(function.invoke(p0), "invoke(...)");
  }
}
