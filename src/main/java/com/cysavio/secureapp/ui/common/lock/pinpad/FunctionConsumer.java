/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer; the presenter uses it as the error
 * handler of its subscriptions.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
  private final Function1 function;

  FunctionConsumer(Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(Object obj) {
    function.invoke(obj);
  }
}
