/*
 * Drives the general settings screen. On first attach it subscribes to the PIN, locked and
 * subscription streams and to four feature flags, each paired with the subscription flag, and
 * forwards every value to the view state on mainScheduler. Taps become navigation or dialogs after
 * PIN and access checks. disablePin and resetPin change the PIN toggle through a shared
 * pendingDisposable, showing a loading state until the result or a rollback arrives. All
 * subscriptions go into one CompositeDisposable that onDestroy disposes.
 */
package com.cysavio.secureapp.ui.settings.general;

import app.billing.sync.SubscriptionSync;
import app.settings.remote.RemoteControlPresenter;
import app.security.flow.auth.AuthFlowController;
import app.util.RxUtils;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.general.switchstate.SwitchState;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class SettingsPresenter extends MvpPresenter<SettingsView> {

    /**
     * Answers the synchronous checks in the click handlers, getPinState and isPinEnabled, and
     * supplies the PIN streams and the enable and disable requests.
     */
    private final AuthFlowController settingsManager;
    private final RemoteControlPresenter deviceStateSource;
    private final SubscriptionSync subscriptionManager;
    private final Scheduler mainScheduler;
    private final ErrorMapper errorHandler;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Latest disable or enable pin request; disablePin and resetPin share it, so each new request
     * takes over the reference from the previous one.
     */
    private Disposable pendingDisposable;

    public SettingsPresenter(AuthFlowController settingsManager,
                             RemoteControlPresenter deviceStateSource,
                             SubscriptionSync subscriptionManager,
                             Scheduler mainScheduler,
                             ErrorMapper errorHandler) {

        this.settingsManager = settingsManager;
        this.deviceStateSource = deviceStateSource;
        this.subscriptionManager = subscriptionManager;
        this.mainScheduler = mainScheduler;
        this.errorHandler = errorHandler;
    }

    /**
     * Shows the loading state, then waits for disablePinState; on completion onPinDisabled turns
     * the toggle off under the same pin_state tag.
     */
    private void disablePin() {

        // Runs before pendingDisposable is overwritten, while the field still refers to the
        // previous pin request.
        RxUtils.removeIfNotDisposed(pendingDisposable, disposables);

        getViewState().showPinLoading();

        // On error the error is logged and the current pin state is pushed to the view.
        pendingDisposable = settingsManager.disablePinState()
                .observeOn(mainScheduler)
                .subscribe(this::onPinDisabled, this::onPinStateError);

        disposables.add(pendingDisposable);
    }

    private void onPinDisabled() throws Exception {
        getViewState().setPinState(false);
    }

    private void onPinReset() throws Exception {
        getViewState().setPinState(true);
    }

    /**
     * Shared by disablePin and resetPin, so a failed change in either direction sets the toggle to
     * whatever getPinState reports at that moment, which also ends the loading state.
     */
    private void onPinStateError(Throwable error) {
        errorHandler.logError(error);
        getViewState().setPinState(settingsManager.getPinState());
    }

    private void observeBurglarPhotoEnabled() {

        // combineLatest emits once both streams have emitted, then again on every change of
        // either, and SwitchState.fromFlags merges the two flags. An error is only logged and ends
        // the subscription, so the switch keeps its last value.
        Disposable disposable = Observable
                .combineLatest(deviceStateSource.getBurglarPhotoEnabledObservable(), subscriptionManager.observeActive(), SwitchState::fromFlags)
                .observeOn(mainScheduler)
                .subscribe(getViewState()::setBurglarPhotoEnabled, errorHandler::logError);

        disposables.add(disposable);
    }

    private void observeEmergencyPinEnabled() {

        Disposable disposable = Observable
                .combineLatest(deviceStateSource.observeSettingsEnabled(), subscriptionManager.observeActive(), SwitchState::fromFlags)
                .observeOn(mainScheduler)
                .subscribe(getViewState()::setEmergencyPinEnabled, errorHandler::logError);

        disposables.add(disposable);
    }

    private void observeEraseDataEnabled() {

        Disposable disposable = Observable
                .combineLatest(deviceStateSource.observeNotifications(), subscriptionManager.observeActive(), SwitchState::fromFlags)
                .observeOn(mainScheduler)
                .subscribe(getViewState()::setEraseDataEnabled, errorHandler::logError);

        disposables.add(disposable);
    }

    private void observeFaceDownLockEnabled() {

        Disposable disposable = Observable
                .combineLatest(deviceStateSource.observeRetries(), subscriptionManager.observeActive(), SwitchState::fromFlags)
                .observeOn(mainScheduler)
                .subscribe(getViewState()::setFaceDownLockEnabled, errorHandler::logError);

        disposables.add(disposable);
    }

    private void observePinState() {

        Disposable disposable = settingsManager.observePinState()
                .observeOn(mainScheduler)
                .subscribe(getViewState()::setPinState, errorHandler::logError);

        disposables.add(disposable);
    }

    private void observePinEnabled() {

        Disposable disposable = settingsManager.observeLocked()
                .observeOn(mainScheduler)
                .subscribe(getViewState()::showPinEnabled, errorHandler::logError);

        disposables.add(disposable);
    }

    private void observeSubscriptionActive() {

        Disposable disposable = subscriptionManager.observeActive()
                .observeOn(mainScheduler)
                .subscribe(getViewState()::showSubscriptionActiveState, errorHandler::logError);

        disposables.add(disposable);
    }

    void onLockDelayClicked() {

        if (settingsManager.isPinEnabled()) {
            getViewState().showLockDelayScreen();
        } else {
            getViewState().showEnablePinDialog();
        }
    }

    /**
     * Checks run PIN first, then access: with neither, the user sees the enable-PIN dialog rather
     * than the subscription dialog, and the screen opens only when both checks pass.
     */
    void onEraseDataClicked() {

        if (!settingsManager.isPinEnabled()) {
            getViewState().showEnablePinDialog();
        } else if (!subscriptionManager.hasAccess()) {
            // Each gated feature passes its own request code to the dialog: 16 for emergency PIN,
            // 17 for erase data, 18 for face-down lock, 23 for burglar photo.
            getViewState().showSubscriptionDialog(17);
        } else {
            getViewState().showEraseDataScreen();
        }
    }

    void onEmergencyPinClicked() {

        if (!settingsManager.isPinEnabled()) {
            getViewState().showEnablePinDialog();
        } else if (!subscriptionManager.hasAccess()) {
            getViewState().showSubscriptionDialog(16);
        } else {
            getViewState().showEmergencyPinScreen();
        }
    }

    /**
     * Only subscription access is checked here and in onBurglarPhotoClicked; the PIN state plays
     * no part.
     */
    void onFaceDownLockClicked() {

        if (!subscriptionManager.hasAccess()) {
            getViewState().showSubscriptionDialog(18);
        } else {
            getViewState().showFaceDownLockScreen();
        }
    }

    void onBurglarPhotoClicked() {

        if (!subscriptionManager.hasAccess()) {
            getViewState().showSubscriptionDialog(23);
        } else {
            getViewState().showBurglarPhotoSettingsScreen();
        }
    }

    /**
     * If the toggle is on, it is turned off. If it is off and a PIN is set up, the fingerprint
     * sensor check starts. If it is off and there is no PIN, the PIN setup screen opens first; for
     * example, getPinState false and isPinEnabled false lead to startSetupPinScreenForFingerprint.
     */
    void onPinToggled() {

        if (settingsManager.getPinState()) {
            disablePin();
        } else if (settingsManager.isPinEnabled()) {
            getViewState().startFingerprintSensorCheck();
        } else {
            getViewState().startSetupPinScreenForFingerprint();
        }
    }

    /**
     * Works like disablePin but calls enablePinState; on completion onPinReset sets the toggle to
     * true, and on failure the same rollback applies.
     */
    void resetPin() {

        RxUtils.removeIfNotDisposed(pendingDisposable, disposables);

        getViewState().showPinLoading();

        pendingDisposable = settingsManager.enablePinState()
                .observeOn(mainScheduler)
                .subscribe(this::onPinReset, this::onPinStateError);

        disposables.add(pendingDisposable);
    }

    void onFingerprintSetupClicked() {
        getViewState().startFingerprintSensorCheck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After this, any disposable later added to the composite is disposed at once, so a late
        // call to disablePin or resetPin has its subscription cancelled right away.
        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Runs only on the first attach; views that attach later get the stored values replayed
        // from the view state, not new subscriptions.
        observePinState();
        observePinEnabled();

        observeEmergencyPinEnabled();
        observeEraseDataEnabled();
        observeFaceDownLockEnabled();
        observeBurglarPhotoEnabled();

        observeSubscriptionActive();
    }
}
