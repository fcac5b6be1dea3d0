/*
 * Declares the calls a presenter makes on the PIN pad screen. Each call carries a Moxy state
 * strategy that decides whether the view state keeps it for replay to a view that attaches later.
 * AddToEndSingle calls keep only their newest call per method. One-execution calls stay queued
 * until delivered once. Skip calls reach only the views attached at that moment.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import app.sync.errors.AppError;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import javax.crypto.Cipher;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PinPadView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void initializeCamera();

    /**
     * updateUnlockState, hideUnlockState and showUnlockState all carry the tag unlock_state, so
     * ReplaceByTagStrategy sees the three under one tag.
     */
    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "unlock_state")
    void updateUnlockState(int pinLength);

    /**
     * showFingerprintPrompt, showFingerprintMessage, showFingerprintCipher and
     * hideFingerprintState share the tag fingerprint_state in the same way.
     */
    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "fingerprint_state")
    void showFingerprintPrompt();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void makeBurglarPhoto();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showResetPinErrorDialog(AppError error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void clearInputPin();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRefreshPinButton(boolean visible);

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "fingerprint_state")
    void showFingerprintMessage(String fingerprintMessage);

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "unlock_state")
    void hideUnlockState();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPinMaxSize(int maxSize);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFailedEnterAttemptsCount(int attemptsCount);

    /**
     * Skipped calls are not kept, so a PIN sent while no view is attached is never shown.
     */
    @StateStrategyType(SkipStrategy.class)
    void showCorrectPinEntered(String pin);

    @StateStrategyType(SkipStrategy.class)
    void startEraseDataScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showResetPinSuccessDialog();

    @StateStrategyType(SkipStrategy.class)
    void showErrorMessage(AppError message);

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "fingerprint_state")
    void showFingerprintCipher(Cipher cipher);

    @StateStrategyType(SkipStrategy.class)
    void showErasedDataDialog();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showResetPinProgress(boolean inProgress);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void deleteLastPinDigit(int digitCount);

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "fingerprint_state")
    void hideFingerprintState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onUnlock();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "unlock_state")
    void showUnlockState();
}
