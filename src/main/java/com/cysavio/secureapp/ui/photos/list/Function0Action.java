package com.cysavio.secureapp.ui.photos.list;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets a Kotlin Function0 be passed where e.a.e0.a_2 is expected.
 */
final class Function0Action implements e.a.e0.a_2 {
  private final Function0 function;

  Function0Action(Function0 function) {
    this.function = function;
  }

  @Override
  public final void run() {
    // The result of invoke is not returned from run.
    Intrinsics.d(function.invoke(), "invoke(...)");
  }
}
