/*
 * Adapts a Kotlin Function0 to Runnable: run() invokes it, discards the result, and throws if that
 * result is null.
 */
package com.cysavio.secureapp.ui.photos.list;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class Function0Runnable implements Runnable {
  private final Function0 function;

  Function0Runnable(Function0 function) {
    this.function = function;
  }

  @Override
  public final void run() {
    Intrinsics.checkNotNullExpressionValue(function.invoke(), "invoke(...)");
  }
}
