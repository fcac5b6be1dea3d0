/*
 * Keeps the erase-data switch in step with the notifications flag of settingsInteractor, and
 * closes the screen once the interactor reports it is unlocked. On first attach it shows the
 * current value without animation, then subscribes to changes, which are shown animated. Turning
 * the setting on writes setBiometricRequired(true) at once. Turning it off first asks the view for
 * the PIN screen and writes false only in onPinInputSuccess. Both subscriptions live in
 * disposables and end in onDestroy.
 */
package com.cysavio.secureapp.ui.settings.erase_data;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;

import app.sync.errors.mapping.ErrorMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Scheduler;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class EraseDataSettingsPresenter extends MvpPresenter<EraseDataSettingsView> {

    private final AuthFlowController interactor;
    private final RemoteControlPresenter settingsInteractor;
    private final Scheduler uiScheduler;
    private final ErrorMapper errorParser;
    private CompositeDisposable disposables = new CompositeDisposable();

    public EraseDataSettingsPresenter(AuthFlowController interactor, RemoteControlPresenter settingsInteractor, Scheduler uiScheduler, ErrorMapper errorParser) {
        this.interactor = interactor;
        this.settingsInteractor = settingsInteractor;
        this.uiScheduler = uiScheduler;
        this.errorParser = errorParser;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Sent before subscribing, so this unanimated value is the one a fresh switch starts from.
        getViewState().showEraseDataEnabled(settingsInteractor.isNotificationsOn(), false);
        subscribeEnabledState();
        observeEraseDataState();
    }

    private void subscribeEnabledState() {
        // Stream errors are only logged through errorParser; the view is not told.
        disposables.add(settingsInteractor.observeNotifications().observeOn(uiScheduler)
                .subscribe(this::applyEnabledState, errorParser::logError));
    }

    void onEraseDataClicked() {
        if (settingsInteractor.isNotificationsOn()) {
            getViewState().showDeactivatePinScreen();
        } else {
            settingsInteractor.setBiometricRequired(true);
        }
    }

    private void applyEnabledState(Boolean enabled){
        getViewState().showEraseDataEnabled(enabled, true);
    }

    private void observeEraseDataState(){
        disposables.add(interactor.observeLocked()
                .observeOn(uiScheduler)
                .subscribe(this::onPinDeactivated));
    }

    private void onPinDeactivated(boolean isLocked){
        // A locked emission (true) is ignored; only false closes the screen.
        if(!isLocked){
            getViewState().closeScreen();
        }
    }

    void onPinInputSuccess() {
        settingsInteractor.setBiometricRequired(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
