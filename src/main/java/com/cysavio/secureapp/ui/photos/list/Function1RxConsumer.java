package com.cysavio.secureapp.ui.photos.list;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets a Kotlin Function1 be passed where an Rx Consumer is expected.
 */
final class Function1RxConsumer implements io.reactivex.functions.Consumer {
  private final Function1 function;

  Function1RxConsumer(Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(Object p0) {
    // The function's return value is not handed back to the caller.
    Intrinsics.checkNotNullExpressionValue(function.invoke(p0), "invoke(...)");
  }
}
