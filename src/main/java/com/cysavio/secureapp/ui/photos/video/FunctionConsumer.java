/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. accept passes the value on and
 * throws if the function returns null.
 */
package com.cysavio.secureapp.ui.photos.video;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer
    implements Consumer {
  private final Function1 function;

  FunctionConsumer(Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(Object obj) {
    Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj),
        "invoke(...)");
  }
}
