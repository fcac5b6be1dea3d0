/*
 * Drives the lock-delay settings screen. When the first view attaches, it subscribes to two
 * streams: the timeout-lock flag from the settings object and the locked flag from the auth flow
 * object. Their values are delivered on the UI scheduler and pushed to the view. Errors from
 * either stream are mapped to an AppError and shown as a one-time message. User actions either
 * store the chosen delay and show it, or write the inverse of the stored lock flag. Both
 * subscriptions share one CompositeDisposable, which is disposed when the presenter is destroyed.
 */
package com.cysavio.secureapp.ui.settings.lock_delay;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.AppError;
import app.sync.errors.mapping.ErrorMapper;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public final class LockPresenter extends MvpPresenter<LockView> {
  private final RemoteControlPresenter settingsInteractor;

  private final AuthFlowController lockInteractor;

  private final Scheduler uiScheduler;

  private final ErrorMapper errorParser;

  /**
   * Holds both stream subscriptions so that onDestroy can end them together.
   */
  private final CompositeDisposable disposables;

  public LockPresenter(RemoteControlPresenter settingsInteractor, AuthFlowController lockInteractor, Scheduler uiScheduler,
      ErrorMapper errorParser) {
    Intrinsics.checkNotNullParameter(settingsInteractor, "settingsInteractor");
    Intrinsics.checkNotNullParameter(lockInteractor, "lockInteractor");
    Intrinsics.checkNotNullParameter(uiScheduler, "uiScheduler");
    Intrinsics.checkNotNullParameter(errorParser, "errorParser");
    this.settingsInteractor = settingsInteractor;
    this.lockInteractor = lockInteractor;
    this.uiScheduler = uiScheduler;
    this.errorParser = errorParser;
    disposables = new CompositeDisposable();
  }

  /**
   * Serves as the error handler for both streams. The mapper must return a non-null result, or the
   * check throws.
   */
  private final void onDefaultError(Throwable throwable) {
    LockView viewState = getViewState();
    AppError error = errorParser.toErrorResult(throwable);
    Intrinsics.checkNotNullExpressionValue(error, "errorParser.toErrorResult(throwable)");
    viewState.showErrorMessage(error);
  }

  private final void onPinStateReceived(boolean clickable) {
    getViewState().changeLockClickable(clickable);
  }

  /**
   * Shows the switch state first, then a delay. Example: enabled with a stored delay of 0 stores
   * 15 through setLockDelay and shows 15. Enabled with a stored 30, or disabled with any stored
   * value, just shows the stored value.
   */
  private final void onTimeoutLockStateReceived(boolean enabled) {
    LockView viewState = getViewState();
    viewState.showTimeoutLockEnabled(enabled);
    int selectedDelay = settingsInteractor.getTimeoutSeconds();
    // Enabling the lock without a stored delay falls back to the shortest option.
    if (enabled && selectedDelay == 0) {
      setLockDelay(15);
    } else {
      getViewState().showSelectedDelay(settingsInteractor.getTimeoutSeconds());
    }
  }

  /**
   * Feeds the locked flag into the delay list's clickable state. The observeOn call moves delivery
   * onto the UI scheduler before the view is touched.
   */
  private final void subscribePinState() {
    disposables.add(lockInteractor.observeLocked()
        .observeOn(uiScheduler)
        .subscribe(new FunctionConsumer((Function1<Boolean, Unit>) locked -> {
          onPinStateReceived(locked);
          return Unit.INSTANCE;
        }), new FunctionConsumer((Function1<Throwable, Unit>) throwable -> {
          onDefaultError(throwable);
          return Unit.INSTANCE;
        })));
  }

  private final void subscribeTimeoutLockState() {
    disposables.add(settingsInteractor.observeTimeout()
        .observeOn(uiScheduler)
        .subscribe(new FunctionConsumer((Function1<Boolean, Unit>) enabled -> {
          onTimeoutLockStateReceived(enabled);
          return Unit.INSTANCE;
        }), new FunctionConsumer((Function1<Throwable, Unit>) throwable -> {
          onDefaultError(throwable);
          return Unit.INSTANCE;
        })));
  }

  /**
   * Stores the delay and shows it immediately, without waiting for any stream emission.
   */
  public final void setLockDelay(int delay) {
    settingsInteractor.setTimeout(delay);
    getViewState().showSelectedDelay(delay);
  }

  /**
   * Reads the current isLocked value and writes its inverse.
   */
  public final void toggleTimeoutLock() {
    settingsInteractor.setScreenLocked(!settingsInteractor.isLocked());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposing ends both subscriptions, so no later emission or error reaches the view after
    // destruction.
    disposables.dispose();
  }

  @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();
    subscribeTimeoutLockState();
    subscribePinState();
  }
}
