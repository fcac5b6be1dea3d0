package com.cysavio.secureapp.ui.photos.list;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets a Kotlin Function1 be passed where e.a.e0.f_2 is expected.
 */
final class Function1RxConsumer implements e.a.e0.f_2 {
  private final Function1 function;

  Function1RxConsumer(Function1 function) {
    this.function = function;
  }

  @Override
  public final void c(Object p0) {
    // The function's return value is not handed back to the caller.
    Intrinsics.d(function.invoke(p0), "invoke(...)");
  }
}
