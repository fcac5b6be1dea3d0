/*
 * Drives the Dropbox login dialog. The dialog shows the idle state on first attach, and a login
 * request is forwarded to the view to open Dropbox auth. The tokens that come back are passed to
 * loginUseCase.verifyPurchase while the dialog shows loading, and the screen then closes on
 * success or shows a mapped error on failure. Only the latest attempt is kept in
 * loginSubscription, and every subscription in disposables is disposed when the presenter is
 * destroyed.
 */
package com.cysavio.secureapp.ui.sync.dropbox.login_dialog;

import app.billing.state.SubscriptionActions;
import app.util.RxUtils;

import app.sync.errors.AppError;
import app.sync.errors.mapping.ErrorMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class DropboxLoginPresenter extends MvpPresenter<DropboxLoginView> {

    private final CompositeDisposable disposables;
    private final SubscriptionActions loginUseCase;
    private final Scheduler scheduler;
    private final ErrorMapper errorMapper;

    /**
     * Latest login attempt; it is kept so that a repeated login can deal with the earlier one
     * first.
     */
    private Disposable loginSubscription;

    public DropboxLoginPresenter(SubscriptionActions loginUseCase, Scheduler subscribeScheduler, ErrorMapper errorMapper) {
        this.disposables = new CompositeDisposable();
        this.loginUseCase = loginUseCase;
        this.scheduler = subscribeScheduler;
        this.errorMapper = errorMapper;
    }

    /**
     * Turns any failure into an AppError through the mapper and shows its message, which
     * re-enables the login button.
     */
    private void onLoginError(Throwable throwable) {
        AppError errorResult = errorMapper.toErrorResult(throwable);
        getViewState().showMessage(errorResult);
    }

    void login(String accessToken, String innerToken) {
        getViewState().showLoading();

        // Called before the field is overwritten, while it still refers to the previous attempt.
        RxUtils.removeIfNotDisposed(loginSubscription, disposables);

        // Success carries no value and goes straight to closeScreen; both outcomes are observed on
        // the injected scheduler before they touch the view state.
        loginSubscription = loginUseCase.verifyPurchase(accessToken,innerToken)
                .observeOn(scheduler)
                .subscribe(getViewState()::closeScreen, this::onLoginError);

        disposables.add(loginSubscription);
    }

    void requestDropboxLogin() {
        getViewState().openDropboxLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending verifications, so none of them can call the view state after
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
