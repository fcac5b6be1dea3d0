package com.cysavio.secureapp.ui.sync.dropbox.login_dialog;

import app.billing.state.SubscriptionActions;
import app.util.RxUtils;

import app.sync.errors.AppError;
import app.sync.errors.mapping.ErrorMapper;

import e.a.d0.b_2;
import e.a.d0.c_2;
import e.a.w;

import moxy.InjectViewState;
import moxy.MvpPresenter;

/**
 * Runs the Dropbox login request and drives the dialog through idle, loading, message and close.
 */
@InjectViewState
public class DropboxLoginPresenter extends MvpPresenter<DropboxLoginView> {

    private final b_2 disposables;
    private final SubscriptionActions loginUseCase;
    private final w scheduler;
    private final ErrorMapper errorMapper;

    private c_2 loginSubscription;

    public DropboxLoginPresenter(SubscriptionActions loginUseCase, w subscribeScheduler, ErrorMapper errorMapper) {
        this.disposables = new b_2();
        this.loginUseCase = loginUseCase;
        this.scheduler = subscribeScheduler;
        this.errorMapper = errorMapper;
    }

    private void onLoginError(Throwable throwable) {
        AppError errorResult = errorMapper.toErrorResult(throwable);
        getViewState().showMessage(errorResult);
    }

    /**
     * Loading is shown first, so the button is disabled while the request runs. On success the
     * screen closes; on error the mapped message is shown and the button is enabled again.
     */
    void login(String accessToken, String innerToken) {
        getViewState().showLoading();

        // The previous request (null on the first call) is handed over before the field is
        // overwritten, so only one login request is tracked.
        RxUtils.acceptIfNotDisposed(loginSubscription, disposables);

        loginSubscription = loginUseCase.verifyPurchase(accessToken,innerToken)
                .t(scheduler)
                .A(getViewState()::closeScreen, this::onLoginError);

        disposables.c(loginSubscription);
    }

    void requestDropboxLogin() {
        getViewState().openDropboxLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.d();
    }

    @Override
    protected void onFirstViewAttach() {
        // Moxy calls this once, on the first view attach. It replaces the dialog's initial empty
        // message with the login text.
        super.onFirstViewAttach();

        getViewState().showIdleState();
    }

}
