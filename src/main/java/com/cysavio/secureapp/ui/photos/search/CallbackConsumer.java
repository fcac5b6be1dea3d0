/*
 * Adapts a Kotlin one-argument function to Callback: each accepted value is passed to it and its
 * result dropped.
 */
package com.cysavio.secureapp.ui.photos.search;

import app.util.callback.Callback;

import kotlin.jvm.functions.Function1;

final class CallbackConsumer implements Callback {
  private final Function1 function;

  @Override
  public final void accept(Object value) {
    this.function.invoke(value);
  }

  CallbackConsumer(Function1 function) {
    this.function = function;
  }
}
