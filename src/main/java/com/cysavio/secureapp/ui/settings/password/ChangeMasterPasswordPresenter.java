/*
 * Holds the three password inputs for the change-master-password screen and drives the view
 * through its Moxy view state. The setters store each field edit, and a changed new password is
 * validated at once so its strength or validation error appears while the user types.
 * changePassword checks that the new and repeat passwords match, shows progress and saves through
 * the use case, routing the outcome to the saved screen or to an error chosen by its code.
 * Subscriptions added to disposables end in onDestroy.
 */
package com.cysavio.secureapp.ui.settings.password;

import android.annotation.SuppressLint;

import app.security.flow.password.PasswordPresenter;
import app.util.StringMatchers;
import app.sync.errors.AppError;
import app.sync.errors.ErrorCode;
import app.sync.errors.mapping.ErrorMapper;
import app.auth.password.PasswordStrengthChecker2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Scheduler;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@SuppressLint("CheckResult")
@InjectViewState
public class ChangeMasterPasswordPresenter extends MvpPresenter<MasterPasswordView> {

    private final PasswordPresenter passwordUseCase;
    private final ErrorMapper errorMapper;
    private final Scheduler observeScheduler;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final boolean syncOnComplete;

    /**
     * All three start empty, so a save with an untouched field sends empty strings.
     */
    private String oldPassword = "";
    private String newPassword = "";
    private String repeatPassword = "";

    public ChangeMasterPasswordPresenter(PasswordPresenter passwordUseCase, ErrorMapper errorMapper,
                                         Scheduler observeScheduler, boolean syncOnComplete) {
        this.passwordUseCase = passwordUseCase;
        this.errorMapper = errorMapper;
        this.observeScheduler = observeScheduler;
        this.syncOnComplete = syncOnComplete;
    }

    private void loadSyncState() {
        // Errors are only logged, which leaves the form in its layout's default mode.
        disposables.add(passwordUseCase.observeAvailability()
                .observeOn(observeScheduler)
                .subscribe(getViewState()::showSyncMode, errorMapper::logError));
    }

    /**
     * Same routing as handleValidationError, except that VALIDATION goes to showSaveError, which
     * keeps the button enabled, instead of showNewPasswordError, which disables it.
     */
    private void handleChangeError(Throwable throwable) {
        AppError errorResult = errorMapper.toErrorResult(throwable);
        if (errorResult.getCode() == ErrorCode.MASTER_PASSWORD_INVALID) {
            getViewState().showOldPasswordError(errorResult);
        } else if (errorResult.getCode() == ErrorCode.VALIDATION) {
            getViewState().showSaveError(errorResult);
        } else {
            getViewState().showCommonError(errorResult);
        }
    }

    private void notifyPasswordChanged() {
        getViewState().showSavedPasswordScreen(newPassword);
    }

    private void handleValidationError(Throwable throwable) {
        AppError errorResult = errorMapper.toErrorResult(throwable);
        if (errorResult.getCode() == ErrorCode.MASTER_PASSWORD_INVALID) {
            getViewState().showOldPasswordError(errorResult);
        } else if (errorResult.getCode() == ErrorCode.VALIDATION) {
            getViewState().showNewPasswordError(errorResult);
        } else {
            getViewState().showCommonError(errorResult);
        }
    }

    void setRepeatPassword(String repeatPassword) {
        if (!StringMatchers.contentEquals(this.repeatPassword, repeatPassword)) {
            this.repeatPassword = repeatPassword;
        }
    }

    void setNewPassword(String newPassword) {
        // An unchanged value skips revalidation. This chain has no observeOn, so results arrive on
        // whatever thread validatePassword emits on.
        if (!StringMatchers.contentEquals(this.newPassword, newPassword)) {
            this.newPassword = newPassword;
            passwordUseCase.validatePassword(newPassword)
                    .map(PasswordStrengthChecker2::evaluate)
                    .subscribe(getViewState()::showNewPasswordStrength, this::handleValidationError);
        }
    }

    void setOldPassword(String oldPassword) {
        if (!StringMatchers.contentEquals(this.oldPassword, oldPassword)) {
            this.oldPassword = oldPassword;
        }
    }

    void changePassword() {
        // Only new and repeat are compared here; e.g. new "abc1" and repeat "abc" stop with a
        // mismatch before any progress or save, and the old password is left for savePassword to
        // judge.
        if (!StringMatchers.contentEquals(newPassword, repeatPassword)) {
            getViewState().showPasswordMismatch();
            return;
        }
        getViewState().showProgress();
        disposables.add(passwordUseCase.savePassword(oldPassword, newPassword, syncOnComplete)
                .observeOn(observeScheduler)
                .subscribe(this::notifyPasswordChanged, this::handleChangeError));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Sets the starting state: hideProgress clears the errors and enables the button, and
        // NOT_ENOUGH_SYMBOLS shows the initial hint. Only then does the sync-mode subscription
        // start.
        getViewState().hideProgress();
        getViewState().showNewPasswordStrength(PasswordStrengthChecker2.PasswordStrength.NOT_ENOUGH_SYMBOLS);
        loadSyncState();
    }
}
