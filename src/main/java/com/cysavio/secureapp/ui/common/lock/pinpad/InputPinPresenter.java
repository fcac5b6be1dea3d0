/*
 * Drives the PIN lock screen. Typed digits collect in a buffer, and when the buffer reaches the
 * configured length the PIN is checked against the lock controller. The result is an unlock, a
 * one-second error display, a counted failure, or erasure of app data. onFirstViewAttach loads the
 * failure count and PIN length and subscribes to lock-state changes, which reset input and choose
 * between PIN and fingerprint unlock. The flags set by configure start as false, and while they
 * stay false failures are not counted. The presenter also handles PIN reset by master password,
 * fingerprint results and file export.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import app.security.flow.SecurityFlowPresenter;
import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.util.RxUtils;
import app.sync.errors.AppError;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.common.moxy.AppPresenter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import kotlin.Unit;

import moxy.InjectViewState;

@InjectViewState
public final class InputPinPresenter
  extends AppPresenter<PinPadView> {
  /**
   * Failure count at which data is erased when wipe-on-failure is on; for example, the tenth wrong
   * PIN starts erasure.
   */
  private static final int PIN_FAILS_LIMIT = 10;
  private final AuthFlowController lockInteractor;
  private final RemoteControlPresenter settingsInteractor;
  private final SecurityFlowPresenter securityInteractor;
  /**
   * Failed attempts, taken from the controller on first attach and written back on each counted
   * failure.
   */
  private int failedAttempts;
  private Disposable pinResetDisposable;
  /**
   * Digits typed so far; the buffer never grows past pinLength and is emptied as soon as a full
   * PIN is checked.
   */
  private final StringBuilder sbPin = new StringBuilder();
  /**
   * Required PIN length; it is zero until onFirstViewAttach sets it, so any digit entered before
   * then is ignored.
   */
  private int pinLength;
  private Disposable clearErrorDisposable;
  /**
   * True during the one-second error display; the next digit cancels the timer and clears the
   * error at once.
   */
  private boolean showingError;
  private boolean wipeOnFailureEnabled;
  private boolean wipeDisabled;
  /**
   * Set while erasure runs and blocks digit input until doFinally clears it.
   */
  private boolean erasingData;

  public InputPinPresenter(AuthFlowController lockInteractor, RemoteControlPresenter settingsInteractor,
                           SecurityFlowPresenter securityInteractor,
                           Scheduler scheduler, ErrorMapper errorParser) {
    super(scheduler, errorParser);
    this.lockInteractor = lockInteractor;
    this.settingsInteractor = settingsInteractor;
    this.securityInteractor = securityInteractor;
  }

  /**
   * Appends a digit and, once the buffer reaches pinLength, checks the PIN synchronously. For
   * example, with a length of 4 the fourth digit empties the buffer and the four-character string
   * is checked. blockingGet holds the calling thread until checkCode emits.
   */
  public void onDigitEntered(char digit) {
    if (erasingData) {
      return;
    }
    if (showingError) {
      clearErrorDisposable.dispose();
      clearErrorState();
    }
    if (sbPin.length() >= pinLength) {
      return;
    }
    sbPin.append(digit);
    getViewState().updateUnlockState(sbPin.length());
    if (sbPin.length() == pinLength) {
      final String pin = sbPin.toString();
      // The buffer is cleared before checking, so every outcome leaves the next attempt starting
      // from empty.
      sbPin.setLength(0);
      final Boolean isEmergency = lockInteractor.checkCode(pin).blockingGet();
      // 1. check master (emergency) pin
      if (isEmergency && wipeOnFailureEnabled) {
        eraseAppData();
        return;
      }
      // 2. check pin
      if (lockInteractor.checkPin(pin)) {
        resetInputUi();
        getViewState().showCorrectPinEntered(pin);
      } else {
        showingError = true;
        getViewState().showUnlockState();
        // The error clears after one second on the presenter's scheduler, unless a new digit
        // cancels the timer first.
        clearErrorDisposable = Completable.complete().delay(1, TimeUnit.SECONDS, getScheduler())
          .subscribe(new FunctionRunnable(() -> {
            clearErrorState();
            return Unit.INSTANCE;
          }));
        // Failures count only when wipe-on-failure is on and the lock is configured. For example,
        // with 9 stored failures one more reaches 10, which erases data instead of storing the
        // count.
        if (wipeOnFailureEnabled && lockInteractor.isConfigured()) {
          failedAttempts = failedAttempts + 1;
          if (failedAttempts >= PIN_FAILS_LIMIT) {
            eraseAppData();
          } else {
            lockInteractor.setRetryCount(failedAttempts);
            getViewState().showFailedEnterAttemptsCount(failedAttempts);
          }
        }
        // When wipe-on-failure and biometrics are both on, every wrong PIN asks the view for
        // makeBurglarPhoto.
        if (wipeOnFailureEnabled && settingsInteractor.isBiometricOn()) {
          getViewState().makeBurglarPhoto();
        }
      }
    }
  }

  /**
   * With wipe disabled, this only opens the erase-data screen. Otherwise it runs the setup flow,
   * shows the erased-data dialog on completion or an error message on failure, and clears
   * erasingData in either case.
   */
  private void eraseAppData() {
    if (wipeDisabled) {
      getViewState().startEraseDataScreen();
    } else {
      erasingData = true;
      // The subscription is added to the shared disposables, so onDestroy cancels the flow.
      getDisposables().add(lockInteractor.runSetupFlow()
                .observeOn(getScheduler())
                .doFinally(new Action() {
                  @Override
                  public final void run() {
                    InputPinPresenter.this.setErasingData(false);
                  }
                })
                .subscribe(new FunctionRunnable(new ErasedDataDialogAction(getViewState())), new FunctionConsumer(error -> {
                  onError((Throwable) error);
                  return Unit.INSTANCE;
                })));
    }
  }

  private void setErasingData(boolean e) {
    erasingData = e;
  }

  private void clearErrorState() {
    showingError = false;
    getViewState().hideUnlockState();
    getViewState().clearInputPin();
  }


  private void onFingerprintAuthSuccess() {
    getViewState().showFingerprintPrompt();
    resetInputUi();
  }

  private void resetInputUi() {
    getViewState().onUnlock();
    getViewState().clearInputPin();
  }

  @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();
    getViewState().showResetPinProgress(false);
    getViewState().hideUnlockState();
    failedAttempts = lockInteractor.getAttempts();
    getViewState().showFailedEnterAttemptsCount(failedAttempts);
    // Sets the length at which onDigitEntered checks a PIN; it is read only once, on first attach.
    pinLength = lockInteractor.getTimeoutSeconds();
    getViewState().showPinMaxSize(pinLength);
    updateMasterPasswordHint();
    subscribeLockState();
    if (settingsInteractor.isBiometricOn()) {
      getViewState().initializeCamera();
    }
  }

  private void updateMasterPasswordHint() {
    // A failed lookup is treated as true, so the refresh-PIN button stays hidden.
    Single<Boolean> masterPasswordSingle =
      lockInteractor.observeAttempts().onErrorReturnItem(true);
    subscribeSingle(masterPasswordSingle, isSet -> {
      getViewState().showRefreshPinButton(!isSet);
      return Unit.INSTANCE;
    }, new UnexpectedErrorLogger(getErrorParser()));
  }

  private void subscribeLockState() {
    // distinctUntilChanged stops repeated equal states from clearing the PIN again.
    Observable<Boolean> lockObservable = lockInteractor.observeEnabled().distinctUntilChanged();
    subscribeObservable(lockObservable, lockState -> {
      onLockStateChanged(lockState);
      return Unit.INSTANCE;
    });
  }

  /**
   * Only a change to locked clears the typed digits and chooses the unlock method again; unlocking
   * leaves the view as it is.
   */
  private void onLockStateChanged(boolean lockState) {
    if (lockState) {
      sbPin.setLength(0);
      getViewState().clearInputPin();
      showUnlockMethod();
    }
  }

  /**
   * Fingerprint is offered only when the controller is waiting, records are enabled and a cipher
   * exists; in every other case the fingerprint UI is hidden.
   */
  private void showUnlockMethod() {
    if (lockInteractor.isWaiting() && lockInteractor.isRecordsEnabled()) {
      final Cipher cipher = lockInteractor.getCipher();
      if (cipher != null) {
        getViewState().showFingerprintCipher(cipher);
        return;
      }
    }
    getViewState().hideFingerprintState();
  }

  /**
   * Resets the PIN to newPin and shows progress until the Completable ends either way, then shows
   * a success or error dialog.
   */
  public void onMasterPasswordForResetEntered(String newPin) {
    RxUtils.removeIfNotDisposed(pinResetDisposable, getDisposables());
    getViewState().showResetPinProgress(true);
    final Completable resetCompletable = lockInteractor.createRecord(newPin)
      .observeOn(getScheduler())
      .doFinally(() -> getViewState().showResetPinProgress(false));
    pinResetDisposable = resetCompletable
      .subscribe(
        new FunctionRunnable(() -> {
          onPinResetCompleted();
          return Unit.INSTANCE;
        }),
        new FunctionConsumer(error -> {
          onPinResetError((Throwable) error);
          return Unit.INSTANCE;
        }));
    getDisposables().add(pinResetDisposable);
  }

  private void onPinResetCompleted() {
    getViewState().showResetPinSuccessDialog();
  }

  private void onPinResetError(Throwable e) {
    final AppError errorCommand = getErrorParser().toErrorResult(e);
    getViewState().showResetPinErrorDialog(errorCommand);
  }

  /**
   * Unlocks with the cipher from a finished fingerprint scan; on failure, the mapped error message
   * is shown as a fingerprint message.
   */
  public void onFingerprintCompleted(Cipher cipher) {
    final Completable completable = lockInteractor.unlockWithCipher(cipher);
    subscribeCompletable(completable,
      () -> {
        onFingerprintAuthSuccess();
        return Unit.INSTANCE;
      },
      error -> {
        onFingerprintAuthError(error);
        return Unit.INSTANCE;
      });
  }

  private void onFingerprintAuthError(Throwable error) {
    final AppError errorCommand = getErrorParser().toErrorResult(error);
    getViewState().showFingerprintMessage(errorCommand.getMessage());
  }

  public void refreshUnlockMethod() {
    showUnlockMethod();
  }

  private void onError(Throwable error) {
    final AppError errorCommand = getErrorParser().toErrorResult(error);
    getViewState().showErrorMessage(errorCommand);
  }

  public void onFingerprintError(String message) {
    getViewState().showFingerprintMessage(message);
  }

  /**
   * Does nothing on an empty buffer; otherwise it removes one digit and reports the new length.
   */
  public void onBackspace() {
    if (sbPin.length() > 0) {
      sbPin.deleteCharAt(sbPin.length() - 1);
      getViewState().deleteLastPinDigit(sbPin.length());
    }
  }

  /**
   * Turning wipe-on-failure off also hides the fingerprint UI at once.
   */
  public void configure(boolean wipeOnFailureEnabled, boolean wipeDisabled) {
    this.wipeOnFailureEnabled = wipeOnFailureEnabled;
    this.wipeDisabled = wipeDisabled;
    if (!wipeOnFailureEnabled) {
      getViewState().hideFingerprintState();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposes the shared set after the base class cleanup, which ends the erase and PIN reset
    // subscriptions added to it.
    getDisposables().dispose();
  }

  /**
   * Saves the security data under fileName; any failure is shown through onError.
   */
  public void exportToFile(String fileName) {
    subscribeWithErrorHandler(securityInteractor.saveFile(fileName), error -> {
      onError(error);
      return Unit.INSTANCE;
    });
  }
}
