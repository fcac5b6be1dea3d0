/*
 * Runs the two-step PIN entry: the first completed entry is stored in firstPin, and the second
 * must match it before setupPin is called with the old and new PIN. Success closes the screen, a
 * failure shows the mapped error, and the screen also closes when observeLocked goes from true to
 * false. Asking for another length starts over by clearing firstPin.
 */
package com.cysavio.secureapp.ui.settings.pin.change;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.util.StringMatchers;
import app.sync.errors.AppError;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.common.moxy.AppPresenter;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import moxy.InjectViewState;

@InjectViewState
public final class ChangePinPresenter extends AppPresenter<PinChangeView> {
  
  public ChangePinPresenter(AuthFlowController lockInteractor,
                             RemoteControlPresenter settingsInteractor,
                             Scheduler uiScheduler,
                             ErrorMapper errorParser) {
    super(uiScheduler, errorParser);
    this.lockInteractor = lockInteractor;
    this.settingsInteractor = settingsInteractor;
  }

  private final AuthFlowController lockInteractor;
  private final RemoteControlPresenter settingsInteractor;

  private String firstPin;
  private boolean pinActive;

  // #Lifecycle

  @Override
  public void onDestroy() {
    super.onDestroy();
    getDisposables().dispose();
  }

  @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();
    // The keyboard is hidden and the length dialog opened before any PIN can be typed.
    getViewState().resetPinInputState();
    getViewState().showSelectPinRangeDialog();
    observePinActiveState();
  }

  // #UserActions

  public final void onPinEntered(String oldPin, String newPin) {
    if (firstPin == null)
      onFirstPinEntered(newPin);
    else
      submitPinChange(oldPin, newPin);
  }

  public final void onPinLengthSelected(int length) {
    getViewState().showPinInputState();
    getViewState().showPinLength(length);
  }

  public final void onChangePinLengthRequested() {
    firstPin = null;
    getViewState().resetPinInputState();
    getViewState().showSelectPinRangeDialog();
  }

  // #Input

  private void observePinActiveState() {
    subscribeObservable(lockInteractor.observeLocked(), active -> {
      onPinActiveStateReceived(active);
      // The callback is a Kotlin function type, so it has to return Unit.INSTANCE.
      return Unit.INSTANCE;
    });
  }

  private void onFirstPinEntered(String firstPin) {
    this.firstPin = firstPin;

    getViewState().hidePinInputState();
  }

  private void onPinActiveStateReceived(boolean active) {

    // Close once the PIN lock goes from active to inactive
    if(pinActive && !active)
      getViewState().closeScreen();

    pinActive = active;
  }

  // #BusinessLogic

  private void submitPinChange(String oldPin, String newPin) {

    // On a mismatch firstPin is kept, so the next entry is compared with the same first PIN; for
    // example, 1234 then 1243 shows the error, and entering 1234 next goes on to setupPin.
    if(!StringMatchers.contentEquals(firstPin, newPin))
    {
      getViewState().showPinsNotMatchError();
      return;
    }

    getViewState().showPinSetProgress(true);
    Completable pinSetup = settingsInteractor.setupPin(oldPin, newPin)
            .observeOn(getScheduler())
            .doFinally(() -> getViewState().showPinSetProgress(false));

    Disposable disposable = pinSetup.subscribe(this::onPinChanged, this::onPinChangingError);

    addDisposable(disposable);
  }

  /**
   * Closing here sets RESULT_OK on the activity.
   */
  private void onPinChanged() {
    getViewState().closeScreen();
  }

  private void onPinChangingError(Throwable e) {
    // The Throwable is mapped to an AppError, whose message the activity shows as a long toast.
    AppError error = getErrorParser().toErrorResult(e);
    getViewState().showPinChangingError(error);
  }
}
