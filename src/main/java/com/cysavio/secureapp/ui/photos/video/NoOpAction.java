/*
 * Shared Action that does nothing, for completions that need no handling.
 */
package com.cysavio.secureapp.ui.photos.video;

import io.reactivex.functions.Action;

final class NoOpAction implements Action {
  public static final NoOpAction INSTANCE = new NoOpAction();

  @Override public final void run() {

  }
}
