/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, forwarding each emitted value and
 * ignoring whatever the function returns.
 */
package com.cysavio.secureapp.ui.photos.search;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
  private final Function1 function;

  @Override
  public final void accept(Object value) {
    this.function.invoke(value);
  }

  FunctionConsumer(Function1 function) {
    this.function = function;
  }
}
