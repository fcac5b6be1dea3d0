package com.cysavio.secureapp.ui.settings.emergency_pin;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import e.a.d0.b_2;
import e.a.w;

import moxy.InjectViewState;
import moxy.MvpPresenter;

/**
 * Mirrors the emergency PIN enabled flag to the view and closes the screen when the lock-state
 * stream emits false.
 */
@InjectViewState
public class EmergencyPinSettingsPresenter extends MvpPresenter<EmergencyPinView> {

    private final AuthFlowController pinInteractor;
    private final RemoteControlPresenter emergencyPinInteractor;
    private final w scheduler;
    private final ErrorMapper errorHandler;

    private b_2 disposables = new b_2();

    public EmergencyPinSettingsPresenter(AuthFlowController pinInteractor, RemoteControlPresenter emergencyPinInteractor,
                                         w scheduler, ErrorMapper errorHandler) {
        this.pinInteractor = pinInteractor;
        this.emergencyPinInteractor = emergencyPinInteractor;
        this.scheduler = scheduler;
        this.errorHandler = errorHandler;
    }

    /**
     * Called for each lock-state value. False closes the screen; true does nothing.
     */
    private void closeIfNotEnabled(boolean pinEnabled) {
        if (!pinEnabled) {
            getViewState().closeScreen();
        }
    }

    private void observePinEnabled() {
        disposables.c(emergencyPinInteractor.observeSettingsEnabled()
                .e0(scheduler)
                .j0(getViewState()::setPinEnabled, errorHandler::logError)
        );
    }

    private void observeLockState() {
        disposables.c(pinInteractor.observeLocked()
                .e0(scheduler)
                .i0(this::closeIfNotEnabled)
        );
    }

    /**
     * Nothing in the view is changed here directly. The switch moves only through the
     * settings-enabled observation.
     */
    void disableEmergencyPin() {
        disposables.c(emergencyPinInteractor.verifyCode(null)
                .C(scheduler)
                .A(() -> {}, errorHandler::toErrorResult));
    }

    void onToggleClicked() {
        // The state is read at click time. When the PIN is on, it must be re-entered before
        // disabling; when off, setup opens directly.
        if (emergencyPinInteractor.isPinOn()) {
            getViewState().showDeactivatePinScreen();
        } else {
            getViewState().showSetupPinScreen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Moxy calls this once, when the presenter itself is destroyed, not on each activity
        // recreation.
        disposables.d();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // This runs once per presenter, so recreating the activity does not start a second pair of
        // subscriptions.
        observePinEnabled();
        observeLockState();
    }
}
