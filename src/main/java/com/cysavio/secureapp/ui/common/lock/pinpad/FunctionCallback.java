/*
 * Adapts a one-argument Kotlin function to the app Callback interface, passing each accepted value
 * on and dropping the result.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import app.util.callback.Callback;

import kotlin.jvm.functions.Function1;

final class FunctionCallback implements Callback {
  private final Function1 function;

  FunctionCallback(Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(Object obj) {
    function.invoke(obj);
  }
}
