/*
 * Drives the PIN settings screen from the lock state: once the first view attaches, it subscribes
 * to observeLocked and pushes each emitted value to setPinState on the UI scheduler. Clicks choose
 * which screen to show from isScreenLocked or isPinEnabled. verifyPin turns the lock off with the
 * PIN the user typed, showing loading first and restoring the controls from isPinEnabled if that
 * fails.
 */
package com.cysavio.secureapp.ui.settings.pin;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.util.RxUtils;
import app.sync.errors.mapping.ErrorMapper;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class PinSettingsPresenter extends MvpPresenter<PinSettingsView> {

    private final Scheduler uiScheduler;

    private final AuthFlowController lockInteractor;
    private final RemoteControlPresenter settingsInteractor;

    private final ErrorMapper errorParser;

    /**
     * Held apart from disposables so that a repeated verifyPin can cancel only the earlier check.
     */
    private Disposable pinCheckDisposable;

    private CompositeDisposable disposables = new CompositeDisposable();

    public PinSettingsPresenter(AuthFlowController lockInteractor,
                                RemoteControlPresenter settingsInteractor,
                                Scheduler uiScheduler, ErrorMapper errorParser) {
        this.lockInteractor = lockInteractor;
        this.settingsInteractor = settingsInteractor;
        this.uiScheduler = uiScheduler;
        this.errorParser = errorParser;
    }



    // #Lifecycle

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the lock-state subscription together with the presenter.
        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Runs once per presenter, so views that attach later rely on the view state for the
        // current pin state instead of a new subscription.
        observePinState();
    }

    // #InputData

    private void observePinState() {
        disposables.add(lockInteractor.observeLocked()
                .observeOn(uiScheduler).subscribe(getViewState()::setPinState, errorParser::logError));
    }

    // #UserActions
    
    void onChangePinClicked() {

        if (settingsInteractor.isScreenLocked())
            getViewState().showEmergencyPinResetDialog();
        else
            getViewState().showChangePinScreen();
    }

    void onEnablePinClicked() {
        // An enabled PIN leads to asking for it before it is turned off; otherwise a new PIN is
        // set up.
        if (lockInteractor.isPinEnabled())
            getViewState().showDeactivatePinScreen();
        else
            getViewState().showSetupPinScreen();
    }

    void verifyPin(String pin){
        getViewState().showLoading();

        RxUtils.disposeIfNotDisposed(pinCheckDisposable);
        // A null new PIN turns the PIN lock off
        pinCheckDisposable = lockInteractor.changePin(pin, null)
                .observeOn(uiScheduler).subscribe(this::onPinCheckComplete, throwable -> {
                    errorParser.logError(throwable);
                    // Re-reads the actual lock state so the controls leave the loading state
                    // showing what is really set.
                    getViewState().setPinState(lockInteractor.isPinEnabled());
                });
    }

    // #ViewEvents

    private void onPinCheckComplete() throws Exception {
        getViewState().setPinState(false);
    }
}
