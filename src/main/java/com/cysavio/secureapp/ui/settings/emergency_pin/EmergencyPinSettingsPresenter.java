/*
 * Drives the emergency PIN settings screen. On first view attach it subscribes to the enabled
 * setting, forwarding each value to setPinEnabled, and to the lock state, closing the screen on
 * each false. Toggle clicks read isPinOn to choose the deactivate or setup flow, and
 * disableEmergencyPin runs verifyCode with null. All subscriptions share one CompositeDisposable
 * that onDestroy disposes.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Scheduler;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class EmergencyPinSettingsPresenter extends MvpPresenter<EmergencyPinView> {

    private final AuthFlowController pinInteractor;
    private final RemoteControlPresenter emergencyPinInteractor;
    private final Scheduler scheduler;
    private final ErrorMapper errorHandler;

    /**
     * Once disposed, any later add disposes the new subscription at once, so nothing outlives the
     * presenter.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public EmergencyPinSettingsPresenter(AuthFlowController pinInteractor, RemoteControlPresenter emergencyPinInteractor,
                                         Scheduler scheduler, ErrorMapper errorHandler) {
        this.pinInteractor = pinInteractor;
        this.emergencyPinInteractor = emergencyPinInteractor;
        this.scheduler = scheduler;
        this.errorHandler = errorHandler;
    }

    private void closeIfNotEnabled(boolean pinEnabled) {
        if (!pinEnabled) {
            getViewState().closeScreen();
        }
    }

    private void observePinEnabled() {
        // An error is logged and ends the stream, so after a failure the switch receives no
        // further state.
        disposables.add(emergencyPinInteractor.observeSettingsEnabled()
                .observeOn(scheduler)
                .subscribe(getViewState()::setPinEnabled, errorHandler::logError)
        );
    }

    private void observeLockState() {
        disposables.add(pinInteractor.observeLocked()
                .observeOn(scheduler)
                .subscribe(this::closeIfNotEnabled)
        );
    }

    void disableEmergencyPin() {
        disposables.add(emergencyPinInteractor.verifyCode(null)
                .subscribeOn(scheduler)
                .subscribe(() -> {}, errorHandler::logError));
    }

    void onToggleClicked() {
        // isPinOn is read synchronously at click time, not taken from the last state shown.
        if (emergencyPinInteractor.isPinOn()) {
            getViewState().showDeactivatePinScreen();
        } else {
            getViewState().showSetupPinScreen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        observePinEnabled();
        observeLockState();
    }
}
