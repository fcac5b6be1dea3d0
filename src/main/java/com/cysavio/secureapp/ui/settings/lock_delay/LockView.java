/*
 * Declares what the lock-delay presenter can show. The add-to-end-single methods keep only their
 * latest call for replay to a view that attaches later. The error method runs once and is not
 * replayed.
 */
package com.cysavio.secureapp.ui.settings.lock_delay;

import app.sync.errors.AppError;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface LockView extends MvpView {
  @StateStrategyType(AddToEndSingleStrategy.class)
  void showTimeoutLockEnabled(boolean enabled);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showErrorMessage(AppError error);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showSelectedDelay(int delay);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void changeLockClickable(boolean clickable);
}
