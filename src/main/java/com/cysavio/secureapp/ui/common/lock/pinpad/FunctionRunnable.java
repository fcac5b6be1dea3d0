/*
 * Adapts a no-argument Kotlin function to an RxJava Action, used as the completion handler for
 * Completable subscriptions.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

final class FunctionRunnable implements Action {
  private final Function0 action;

  FunctionRunnable(Function0 action) {
    this.action = action;
  }

  @Override
  public final void run() {
    action.invoke();
  }
}
