/*
 * Adapts a Kotlin no-argument function to an RxJava Action. run invokes the function and throws if
 * it returns null.
 */
package com.cysavio.secureapp.ui.photos.video;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class FunctionAction implements Action {
  private final Function0 function;

  FunctionAction(
      Function0 function) {
    this.function = function;
  }

  @Override
  public final void run() {
    Intrinsics.checkNotNullExpressionValue(this.function.invoke(),
        "invoke(...)");
  }
}
