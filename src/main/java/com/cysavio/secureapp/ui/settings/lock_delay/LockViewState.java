/*
 * Records each presenter call as a command object, hands it to the command queue, and forwards the
 * call to every attached view. Each command class captures one method's argument and its strategy,
 * so the queue can replay the latest state to a view that attaches later. The four forwarding
 * methods follow one order: register the command, return early if no view is attached, call each
 * view, then notify the queue.
 */
package com.cysavio.secureapp.ui.settings.lock_delay;

import app.sync.errors.AppError;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LockViewState extends MvpViewState<LockView> implements LockView {

  /**
   * The method-name string and strategy class let the queue find and replace an earlier command
   * for the same method under add-to-end-single.
   */
  public class ChangeLockClickableCommand extends ViewCommand<LockView> {
    public final boolean clickable;

    ChangeLockClickableCommand(boolean clickable) {
      super("changeLockClickable", AddToEndSingleStrategy.class);
      this.clickable = clickable;
    }

    @Override
    public void apply(LockView mvpView) {
      mvpView.changeLockClickable(clickable);
    }
  }

  public class ShowErrorMessageCommand extends ViewCommand<LockView> {
    public final AppError error;

    ShowErrorMessageCommand(AppError error) {
      // Under the one-execution strategy, the queue drops the error command after it has been
      // applied, so it is not replayed to later views.
      super("showErrorMessage", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(LockView mvpView) {
      mvpView.showErrorMessage(error);
    }
  }

  public class ShowSelectedDelayCommand extends ViewCommand<LockView> {
    public final int delay;

    ShowSelectedDelayCommand(int delay) {
      super("showSelectedDelay", AddToEndSingleStrategy.class);
      this.delay = delay;
    }

    @Override
    public void apply(LockView mvpView) {
      mvpView.showSelectedDelay(delay);
    }
  }

  public class ShowTimeoutLockEnabledCommand extends ViewCommand<LockView> {
    public final boolean enabled;

    ShowTimeoutLockEnabledCommand(boolean enabled) {
      super("showTimeoutLockEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(LockView mvpView) {
      mvpView.showTimeoutLockEnabled(enabled);
    }
  }

  @Override
  public void showTimeoutLockEnabled(boolean enabled) {
    LockViewState.ShowTimeoutLockEnabledCommand command = new LockViewState.ShowTimeoutLockEnabledCommand(enabled);
    // beforeApply runs first so the command is queued even when no view is attached. The early
    // return then skips both the views and afterApply.
    this.viewCommands.beforeApply(command);
    if (hasNotView()) return;
    // Every attached view in views receives the call directly.
    for (LockView view : views) {
      view.showTimeoutLockEnabled(enabled);
    }

    // afterApply lets the strategy adjust the queue after delivery, and under add-to-end-single
    // the command stays for replay.
    this.viewCommands.afterApply(command);
  }

  @Override
  public void showErrorMessage(AppError error) {
    LockViewState.ShowErrorMessageCommand command = new LockViewState.ShowErrorMessageCommand(error);
    this.viewCommands.beforeApply(command);
    // With no view attached, afterApply is skipped, so the error stays queued and is shown once
    // when a view attaches.
    if (hasNotView()) return;
    for (LockView view : views) {
      view.showErrorMessage(error);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void showSelectedDelay(int delay) {
    LockViewState.ShowSelectedDelayCommand command = new LockViewState.ShowSelectedDelayCommand(delay);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (LockView view : views) {
      view.showSelectedDelay(delay);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void changeLockClickable(boolean clickable) {
    LockViewState.ChangeLockClickableCommand command = new LockViewState.ChangeLockClickableCommand(clickable);
    this.viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (LockView view : views) {
      view.changeLockClickable(clickable);
    }

    this.viewCommands.afterApply(command);
  }
}
