/*
 * Runs the two-step entry of a new emergency PIN. The first entry is rejected if validateCode
 * accepts it; otherwise it is stored in firstPin and the confirm step is shown. The second entry
 * must equal firstPin, after which verifyCode saves it under a progress indicator and the screen
 * closes. On first attach it loads the toolbar title and sends the PIN length and the enter
 * prompt. It also starts closing the screen on each false from observeLocked.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin.change;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.util.StringMatchers;
import app.sync.errors.mapping.ErrorMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Scheduler;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class ChangeEmergencyPinPresenter extends MvpPresenter<EmergencyPinChangeView> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private final AuthFlowController pinInteractor;
    private final RemoteControlPresenter emergencyPinInteractor;
    private final Scheduler scheduler;
    private final ErrorMapper errorHandler;

    /**
     * Null until a first entry passes; it is never reset, so every later entry is treated as a
     * confirmation.
     */
    private String firstPin;

    public ChangeEmergencyPinPresenter(AuthFlowController pinInteractor, RemoteControlPresenter emergencyPinInteractor,
                                       Scheduler scheduler, ErrorMapper errorHandler) {
        this.pinInteractor = pinInteractor;
        this.emergencyPinInteractor = emergencyPinInteractor;
        this.scheduler = scheduler;
        this.errorHandler = errorHandler;
    }

    void onPinEntered(String pin) {
        if (firstPin == null) {
            // An entry that validateCode accepts, which the view method names as matching the main
            // PIN, is refused and firstPin stays null.
            if (pinInteractor.validateCode(pin)) {
                getViewState().showEmergencyPinMatchesMainPinError();
            } else {
                onFirstPinEntered(pin);
            }
        } else {
            onConfirmPin(pin);
        }
    }

    private void hideProgress() throws Exception {
        getViewState().showPinSetProgress(false);
    }

    private void onFirstPinEntered(String pin) {
        this.firstPin = pin;
        getViewState().showPinConfirmInput();
    }

    private void closeIfNotEnabled(boolean pinEnabled) {
        if (!pinEnabled) {
            getViewState().closeScreen();
        }
    }

    private void onPinSaved() {
        getViewState().closeScreen();
    }

    private void onConfirmPin(String pin) {
        // A mismatch keeps firstPin, so the next entry is compared with it again: entries 1234
        // then 1243 show the error, and a third entry of 1234 is then saved.
        if (!StringMatchers.contentEquals(firstPin, pin)) {
            getViewState().showPinsNotMatchError();
            return;
        }

        getViewState().showPinSetProgress(true);
        // doFinally clears the progress on success, error or disposal; an error goes to
        // errorHandler and the screen stays open.
        disposables.add(emergencyPinInteractor.verifyCode(pin)
                .subscribeOn(scheduler)
                .doFinally(this::hideProgress)
                .subscribe(this::onPinSaved, errorHandler::toErrorResult)
        );
    }

    private void updateToolbarTitle(String currentPasscode) throws Exception {
        // A null value leaves the title unchanged; only a load error sets the setup title.
        if (currentPasscode != null) {
            getViewState().setupToolbarTitle(true);
        }
    }

    private void resetToolbarTitle(Throwable error) throws Exception {
        getViewState().setupToolbarTitle(false);
    }

    private void loadToolbarTitle() {
        disposables.add(emergencyPinInteractor.getSecurityIds()
                .subscribeOn(scheduler)
                .subscribe(this::updateToolbarTitle, this::resetToolbarTitle)
        );
    }

    private void observeLockState() {
        disposables.add(pinInteractor.observeLocked()
                .observeOn(scheduler)
                .subscribe(this::closeIfNotEnabled)
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        loadToolbarTitle();
        getViewState().showPinLength(pinInteractor.getTimeoutSeconds());

        getViewState().showPinInput();
        observeLockState();
    }

}
