/*
 * Drives the main screen through Moxy. When the first view attaches, it pushes initial flags to
 * the view state and subscribes to streams for swipe readiness, offer events, subscription sync
 * state and errors, premium status and promo state. Each value is moved onto the injected
 * scheduler and forwarded as a view command. The screen's own calls (offer accepted or dismissed,
 * sync retry, promo tap, settings opened) reach the same collaborators, and three boolean fields
 * carry state between those calls and the stream callbacks. The subscriptions made in
 * onFirstViewAttach share one CompositeDisposable, which onDestroy disposes.
 */
package com.cysavio.securephoto.ui.main;

import app.billing.sync.SubscriptionSync;
import app.settings.remote.RemoteControlPresenter;
import app.state.AppStateController;
import app.state.ReadyStateSource;
import app.billing.state.SubscriptionPresenter;
import app.billing.state.SubscriptionState;
import c.f.b.w.c.notify.Notification2.NotificationType;
import app.sync.errors.AppError;
import app.sync.errors.mapping.ErrorMapper;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class MainScreenPresenter extends MvpPresenter<MainScreenView> {

    /**
     * Holds the stream subscriptions opened in onFirstViewAttach so that onDestroy ends them
     * together. Once it is disposed, anything added later is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ReadyStateSource swipeInteractor;
    private final AppStateController offerInteractor;
    private final SubscriptionPresenter syncInteractor;
    private final SubscriptionSync premiumInteractor;
    private final RemoteControlPresenter promoInteractor;
    /**
     * Every stream, and the countdown restore, is observed on this scheduler before it touches the
     * view state or the flags below.
     */
    private final Scheduler scheduler;
    private final ErrorMapper errorMapper;

    /**
     * Starts true, so until observeActive() first emits, accepting or dismissing an offer never
     * brings the premium notification back.
     */
    private boolean premiumActive = true;
    /**
     * Set when a sync error is shown and cleared the next time the sync state turns RUNNING, so
     * hideSyncError is sent once per shown error.
     */
    private boolean syncErrorPending;
    /**
     * Gates onPromoTapped. It is false during the 1.5-second window opened by startPromoCountdown,
     * so taps in that window do nothing.
     */
    private boolean nightModeSwitchAllowed = true;

    public MainScreenPresenter(ReadyStateSource swipeInteractor,
                               AppStateController offerInteractor,
                               SubscriptionPresenter syncInteractor,
                               SubscriptionSync premiumInteractor,
                               RemoteControlPresenter promoInteractor,
                               Scheduler scheduler,
                               ErrorMapper errorMapper) {
        this.swipeInteractor = swipeInteractor;
        this.offerInteractor = offerInteractor;
        this.syncInteractor = syncInteractor;
        this.premiumInteractor = premiumInteractor;
        this.promoInteractor = promoInteractor;
        this.scheduler = scheduler;
        this.errorMapper = errorMapper;
    }

    // Temporarily sets the timeout to 2 and restores the previous value after 1.5 seconds.
    private void startPromoCountdown() {
        // Read before the overwrite. onPromoTapped refuses to start a second countdown while
        // nightModeSwitchAllowed is false, so this does not pick up the temporary 2 left by an
        // earlier tap.
        final int previousTimeout = promoInteractor.getTimeoutSeconds();
        promoInteractor.setTimeout(2);
        nightModeSwitchAllowed = false;

        //noinspection ResultOfMethodCallIgnored
        Completable.complete()
                .delay(1500, TimeUnit.MILLISECONDS)
                .observeOn(scheduler)
                .subscribe(() -> restorePromoState(previousTimeout));
    }

    private void restorePromoState(int previousTimeout) throws Exception {
        nightModeSwitchAllowed = true;
        promoInteractor.setTimeout(previousTimeout);
    }

    private void showError(Throwable throwable) {
        AppError errorResult = errorMapper.toErrorResult(throwable);
        getViewState().showErrorMessage(errorResult);
    }

    /**
     * Handles an event from observeEvents. RATE_APP also counts a launch before opening the rating
     * screen, and NO_NOTIFICATION clears the banner. Any other type is shown as the offer while
     * the premium notification is hidden to make room for it.
     */
    private void onOfferAction(NotificationType action) {
        if (action == NotificationType.RATE_APP) {
            offerInteractor.incrementLaunchCount();
            getViewState().showRateAppScreen();
        } else if (action == NotificationType.NO_NOTIFICATION) {
            getViewState().hideOfferNotification();
        } else {
            getViewState().showOfferNotificationState(action);
            getViewState().hidePremiumNotification();
        }
    }

    /**
     * Only a true value changes the view; a false one just records the flag. In this presenter the
     * premium notification reappears only when an offer is later accepted or dismissed.
     */
    private void onPremiumChanged(boolean premium) {
        premiumActive = premium;

        if (premium) {
            getViewState().hidePremiumButton();
            getViewState().hidePremiumNotification();
        }
    }

    private void onSyncError(Throwable throwable) {
        AppError errorResult = errorMapper.toErrorResult(throwable);
        getViewState().showSyncErrorMessage(errorResult);
        syncErrorPending = true;
    }

    /**
     * Example: after an error, a RUNNING state turns the running indicator on, hides the sync
     * error and clears syncErrorPending. A following IDLE turns the indicator and the swipe
     * spinner off. A second RUNNING sends no further hideSyncError.
     */
    private void onSyncStateChanged(SubscriptionState stateResult) {
        getViewState().showSyncRunning(stateResult == SubscriptionState.RUNNING);
        if (stateResult == SubscriptionState.IDLE) {
            getViewState().showSwipeLayoutRefreshing(false);
        }
        if (stateResult == SubscriptionState.RUNNING && syncErrorPending) {
            getViewState().hideSyncError();
            syncErrorPending = false;
        }
    }

    private void observeSwipeEnabled() {
        disposables.add(swipeInteractor.observeReady()
                .observeOn(scheduler)
                .subscribe(getViewState()::showSwipeEnabled));
    }

    /**
     * Errors are mapped and shown through showError. Under RxJava's contract an error also ends
     * this subscription, so later offer events are not received.
     */
    private void observeOfferActions() {
        disposables.add(offerInteractor.observeEvents()
                .observeOn(scheduler)
                .subscribe(this::onOfferAction,
                        this::showError));
    }

    private void observePromoState() {
        disposables.add(premiumInteractor.observeBlocked()
                .observeOn(scheduler)
                .subscribe(getViewState()::showPromoteScreen2State));

        disposables.add(premiumInteractor.getRemainingSeconds()
                .observeOn(scheduler)
                .subscribe(getViewState()::showPromoteScreen2RemainingSeconds));
    }

    private void observePremiumState() {
        disposables.add(premiumInteractor.observeActive()
                .observeOn(scheduler)
                .subscribe((premium) -> onPremiumChanged(premium)));
    }

    private void observeSyncErrors() {
        disposables.add(syncInteractor.observeErrors()
                .observeOn(scheduler)
                .subscribe(this::onSyncError));
    }

    private void observeSyncStates() {
        disposables
                .add(syncInteractor.observeState()
                        .observeOn(scheduler)
                        .subscribe(this::onSyncStateChanged));
    }

    void startSync() {
        syncInteractor.startSubscriptionCheck();
    }

    /**
     * action must not be null, since a switch on a null enum throws NullPointerException. Types
     * without a case open no screen but are still passed to sendEvent.
     */
    void onOfferAccepted(NotificationType action) {
        switch (action) {
            case SUBSCRIBE_OFFER:
                getViewState().showSyncScreen();
                offerInteractor.reset();
                break;
            case SET_PIN_CODE:
                getViewState().showSettingsScreen();
                break;
            case RATE_APP:
                getViewState().showRateAppScreen();
                break;
            case BURGLAR_PHOTO_CREATED:
                getViewState().showBurglarSettingsScreen();
                break;
        }

        offerInteractor.sendEvent(action);

        if (!premiumActive) {
            getViewState().showPremiumNotification();
        }
    }

    /**
     * Unlike onOfferAccepted, this hides the offer banner itself. BURGLAR_PHOTO_CREATED also
     * triggers onBurglarPhotoCreated, after the event is sent.
     */
    void onOfferDismissed(NotificationType action) {
        offerInteractor.sendEvent(action);
        getViewState().hideOfferNotification();

        if (!premiumActive) {
            getViewState().showPremiumNotification();
        }

        if (action == NotificationType.BURGLAR_PHOTO_CREATED) {
            offerInteractor.onBurglarPhotoCreated();
        }
    }

    /**
     * The spinner shown here stops only when observeState() reports IDLE.
     */
    void onSyncRetry() {
        syncInteractor.startSubscriptionCheck();
        getViewState().showSwipeLayoutRefreshing(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Initial values are pushed before any stream subscribes, so a view sees the spinner,
        // swipe and running indicator off until the streams report otherwise.
        getViewState().showSwipeLayoutRefreshing(false);
        getViewState().showSwipeEnabled(false);
        getViewState().showSyncRunning(false);

        observePremiumState();
        observeOfferActions();
        observeSyncStates();
        observeSyncErrors();
        observeSwipeEnabled();
        observePromoState();

        offerInteractor.reset();

        if (promoInteractor.isBiometricOn()) {
            getViewState().showCameraPermissionDialog();
        }
    }

    void onPromoTapped() {
        if (nightModeSwitchAllowed) {
            startPromoCountdown();
            getViewState().switchNightMode();
        }
    }

    void onSettingsOpened() {
        offerInteractor.incrementSessionCount();
    }
}
