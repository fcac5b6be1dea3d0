/*
 * Drives the master password dialog through passwordUseCase.startPurchase. It passes either the
 * entered password with false, or null with true when a new password is to be created. Each
 * attempt shows loading, handles the previous subscription and observes on the injected scheduler.
 * On completion it closes the screen. Errors go through the mapper: a CRYPT_ERROR code returns the
 * dialog to its idle prompt, and any other code is shown as a message.
 */
package com.cysavio.secureapp.ui.sync.password;

import app.billing.state.SubscriptionPresenter;
import app.util.RxUtils;

import app.sync.errors.AppError;
import app.sync.errors.ErrorCode;
import app.sync.errors.mapping.ErrorMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class SetMasterPasswordPresenter extends MvpPresenter<SetMasterPasswordView> {

    private final CompositeDisposable disposables;
    private final SubscriptionPresenter passwordUseCase;
    private final Scheduler scheduler;
    private final ErrorMapper errorMapper;

    /**
     * Holds the latest attempt of either kind; creating and saving share it, so starting one deals
     * with a pending call of the other first.
     */
    private Disposable passwordSubscription;

    public SetMasterPasswordPresenter(SubscriptionPresenter passwordUseCase, Scheduler subscribeScheduler, ErrorMapper errorMapper) {
        this.disposables = new CompositeDisposable();
        this.passwordUseCase = passwordUseCase;
        this.scheduler = subscribeScheduler;
        this.errorMapper = errorMapper;
    }

    private void onPasswordError(Throwable throwable) {
        AppError errorResult = errorMapper.toErrorResult(throwable);

        // For example, if savePassword fails with CRYPT_ERROR, the user sees the default prompt
        // with both buttons enabled instead of the mapped error text.
        if (errorResult.getCode() == ErrorCode.CRYPT_ERROR) {
            getViewState().showIdleState();
        } else {
            getViewState().showMessage(errorResult);
        }
    }

    void createMasterPassword() {
        getViewState().showLoading();

        // Called before the field is overwritten, while it still refers to the previous attempt.
        RxUtils.removeIfNotDisposed(passwordSubscription, disposables);

        // Null with true is the create path; success carries no value and leads straight to
        // closeScreen.
        passwordSubscription = passwordUseCase.startPurchase(null, true)
                .observeOn(scheduler)
                .subscribe(getViewState()::closeScreen, this::onPasswordError);

        disposables.add(passwordSubscription);
    }

    void requestPasswordEntry() {
        // Only asks the view to open the password prompt; nothing is submitted until savePassword
        // receives the password.
        getViewState().showEnterPasswordDialog();
    }

    void savePassword(String password) {
        getViewState().showLoading();

        RxUtils.removeIfNotDisposed(passwordSubscription, disposables);

        // The entered password with false; results and errors are handled exactly as in
        // createMasterPassword.
        passwordSubscription = passwordUseCase.startPurchase(password, false)
                .observeOn(scheduler)
                .subscribe(getViewState()::closeScreen, this::onPasswordError);

        disposables.add(passwordSubscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending attempts, so none of them can touch the view state after
        // destruction.
        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Only on first attach; views that attach later receive the stored progress_state command
        // instead.
        getViewState().showIdleState();
    }

}
