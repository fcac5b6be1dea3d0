package com.cysavio.secureapp.ui.sync.password;

import app.billing.state.SubscriptionPresenter;
import app.util.RxUtils;

import app.sync.errors.AppError;
import app.sync.errors.ErrorCode;
import app.sync.errors.mapping.ErrorMapper;

import e.a.d0.b_2;
import e.a.d0.c_2;
import e.a.w;

import moxy.InjectViewState;
import moxy.MvpPresenter;

/**
 * Handles both master password paths: creating one, and saving an entered one. Both end by closing
 * the screen.
 */
@InjectViewState
public class SetMasterPasswordPresenter extends MvpPresenter<SetMasterPasswordView> {

    private final b_2 disposables;
    private final SubscriptionPresenter passwordUseCase;
    private final w scheduler;
    private final ErrorMapper errorMapper;

    private c_2 passwordSubscription;

    public SetMasterPasswordPresenter(SubscriptionPresenter passwordUseCase, w subscribeScheduler, ErrorMapper errorMapper) {
        this.disposables = new b_2();
        this.passwordUseCase = passwordUseCase;
        this.scheduler = subscribeScheduler;
        this.errorMapper = errorMapper;
    }

    private void onPasswordError(Throwable throwable) {
        AppError errorResult = errorMapper.toErrorResult(throwable);

        // A CRYPT_ERROR returns the dialog to idle with its default text. Any other error shows
        // the mapped message.
        if (errorResult.getCode() == ErrorCode.CRYPT_ERROR) {
            getViewState().showIdleState();
        } else {
            getViewState().showMessage(errorResult);
        }
    }

    /**
     * Passes a null password with true for the create path. savePassword passes the entered
     * password with false.
     */
    void createMasterPassword() {
        getViewState().showLoading();

        // Both paths share passwordSubscription, so starting either one hands over the request
        // still tracked from the other.
        RxUtils.acceptIfNotDisposed(passwordSubscription, disposables);

        passwordSubscription = passwordUseCase.startPurchase(null, true)
                .t(scheduler)
                .A(getViewState()::closeScreen, this::onPasswordError);

        disposables.c(passwordSubscription);
    }

    void requestPasswordEntry() {
        getViewState().showEnterPasswordDialog();
    }

    void savePassword(String password) {
        getViewState().showLoading();

        RxUtils.acceptIfNotDisposed(passwordSubscription, disposables);

        passwordSubscription = passwordUseCase.startPurchase(password, false)
                .t(scheduler)
                .A(getViewState()::closeScreen, this::onPasswordError);

        disposables.c(passwordSubscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.d();
    }

    @Override
    protected void onFirstViewAttach() {
        // Called once on the first view attach. It replaces the dialog's initial empty message and
        // enables the buttons.
        super.onFirstViewAttach();

        getViewState().showIdleState();
    }

}
