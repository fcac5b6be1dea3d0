package com.cysavio.secureapp.ui.photos.list;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets a Kotlin Function0 be passed where an Rx Action is expected.
 */
final class Function0Action implements io.reactivex.functions.Action {
  private final Function0 function;

  Function0Action(Function0 function) {
    this.function = function;
  }

  @Override
  public final void run() {
    // The result of invoke is not returned from run.
    Intrinsics.checkNotNullExpressionValue(function.invoke(), "invoke(...)");
  }
}
