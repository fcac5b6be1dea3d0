package app.state;

import app.billing.result.PurchaseState;
import app.billing.sync.SubscriptionSync;
import c.f.b.w.c.notify.Notification2;
import cloud.rendalia.AppLockManager;
import cloud.rendalia.PendingItemStore;
import cloud.rendalia.SyncStateStore;

import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import org.threeten.bp.LocalDateTime;

public class AppStateController {
    private final PendingItemStore store;
    private final SubscriptionSync billing;
    private final AppLockManager trialState;
    private final SyncStateStore settings;

    public AppStateController(PendingItemStore store,
                              SubscriptionSync billing,
                              AppLockManager trialState,
                              SyncStateStore settings) {
        this.store = store;
        this.billing = billing;
        this.trialState = trialState;
        this.settings = settings;
    }

    public void onCleared() {
    }

    // Subscribe offers are emitted only while a purchase is valid
    private SingleSource processPurchase(final Notification2.NotificationType type) throws Exception {
        // Types other than SUBSCRIBE_OFFER are always emitted. A SUBSCRIBE_OFFER is emitted only
        // when the state is not Inactive (a lifetime or a running subscription); otherwise nothing
        // is emitted.
        return billing.observePurchaseState().firstOrError().flatMap((PurchaseState it) -> Single.create(emitter -> {
            if (type != Notification2.NotificationType.SUBSCRIBE_OFFER || it != PurchaseState.Inactive.instance) {
                emitter.onSuccess(type);
            }
        }));
    }

    public void sendEvent(Notification2.NotificationType notificationType) {
        store.addPending(notificationType);
    }

    public void reset() {
        store.clearPending();
    }

    public Observable<Notification2.NotificationType> observeEvents() {
        // Only false values of the enabled stream pass before it is combined. Its value never reaches the output,
        // because FirstValueCombiner keeps only the type.
        Observable<Boolean> enabledState = trialState
                .observeEnabled()
                .filter(it -> !it)
                .distinctUntilChanged();

        // Each combined value keeps only the pending type and is then passed through
        // processPurchase.
        return Observable.combineLatest(
                store.getPendingItems().toObservable(),
                enabledState, FirstValueCombiner.instance)
                .flatMapSingle(this::processPurchase);
    }

    public void onBurglarPhotoCreated() {
        // Unlike the RATE_APP updaters, this reads the entry without a null check, so it must
        // already exist. It hides the entry, sets the counter to 0 and restamps the time via
        // LocalDateTime.M.
        store.updatePending(Notification2.NotificationType.BURGLAR_PHOTO_CREATED,
                (it) -> new Notification2(it.getType(), false, 0, it.getOpenAppCounter(), it.getNotNowCounter(), it.getOpenByUser(), LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC)));
    }

    /// rate logic
    public void incrementSessionCount() {
        // Despite the name, this raises openByUser, the sixth constructor argument; for example, 4
        // becomes 5 while counter and time stay unchanged. A missing entry starts visible with
        // every count at 0.
        store.updatePending(Notification2.NotificationType.RATE_APP, (it) -> {
            if (it != null) {
                return new Notification2(it.getType(), it.isVisible(), it.getCounter(), it.getOpenAppCounter(), it.getNotNowCounter(), it.getOpenByUser() + 1, it.getTime());
            }
            return new Notification2(Notification2.NotificationType.RATE_APP, true, 0, 0, 0, 0, LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC));
        });
    }

    /**
     * Resets the counter and increments the not-now counter
     */
    public void incrementLaunchCount() {
        // Example: counter 2 and notNow 1 become counter 0 and notNow 2, and the time is
        // restamped. A missing entry is created fresh instead.
        store.updatePending(Notification2.NotificationType.RATE_APP, (it) -> {
            if (it != null) {
                return new Notification2(it.getType(), it.isVisible(), 0, it.getOpenAppCounter(), it.getNotNowCounter() + 1, it.getOpenByUser(), LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC));
            }
            return new Notification2(Notification2.NotificationType.RATE_APP, true, 0, 0, 0, 0, LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC));
        });
    }

    /**
     * Counts app opens while the not-now counter is 2, otherwise resets them
     */
    public void incrementRateCount() {
        // Example: with notNow at 2, openApp 3 becomes 4; with notNow at 1 or 3, openApp drops to
        // 0. A missing entry is created, not counted.
        store.updatePending(Notification2.NotificationType.RATE_APP, (it) -> {
            if (it != null) {
                if (it.getNotNowCounterValue() == 2) {
                    return new Notification2(it.getNotificationType(), it.isVisibleState(), it.getCounterValue(), it.getOpenAppCounterValue() + 1, it.getNotNowCounterValue(), it.getOpenByUserValue(), it.getTimeValue());
                }
                return new Notification2(it.getNotificationType(), it.isVisibleState(), it.getCounterValue(), 0, it.getNotNowCounterValue(), it.getOpenByUserValue(), it.getTimeValue());
            }
            return new Notification2(Notification2.NotificationType.RATE_APP, true, 0, 0, 0, 0, LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC));
        });
    }

    /**
     * Sets the counter to 1 while both counters are below 3, otherwise increments it
     */
    public void increaseRemovedObjectsCount() {
        // Example: notNow 1 with counter 2 sets the counter to 1. notNow 3 with counter 2 makes it
        // 3. A counter of -1 becomes 0. A missing entry is created fresh.
        store.updatePending(Notification2.NotificationType.RATE_APP, (it) -> {
            if (it != null) {
                if (it.getNotNowCounterValue() < 3
                        && it.getCounterValue() >= 0 && it.getCounterValue() < 3) {
                    return new Notification2(it.getNotificationType(), it.isVisibleState(), 1, it.getOpenAppCounterValue(), it.getNotNowCounterValue(), it.getOpenByUserValue(), it.getTimeValue());
                }
                return new Notification2(it.getNotificationType(), it.isVisibleState(), it.getCounterValue() + 1, it.getOpenAppCounterValue(), it.getNotNowCounterValue(), it.getOpenByUserValue(), it.getTimeValue());

            }
            return new Notification2(Notification2.NotificationType.RATE_APP, true, 0, 0, 0, 0, LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC));
        });
    }

    public void onBurglarPhotoTaken() {
        // Same shape as onBurglarPhotoCreated, but makes the entry visible. The entry is read
        // without a null check, so it must already exist.
        store.updatePending(Notification2.NotificationType.BURGLAR_PHOTO_CREATED,
                (it) -> new Notification2(it.getType(), true, 0, it.getOpenAppCounter(), it.getNotNowCounter(), it.getOpenByUser(), LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC)));
    }

    public void onTrialSubscriptionStarted() {
        // The first call creates the entry with counter 0, and each later call adds 1, so the
        // counter lags the number of calls by one; for example, the third call leaves 2.
        store.updatePending(Notification2.NotificationType.TRIAL_SUBSCRIPTION, (Notification2 it) -> {
            if (it != null) {
                return new Notification2(it.getNotificationType(), it.isVisibleState(), it.getCounterValue() + 1, it.getOpenAppCounterValue(), it.getNotNowCounterValue(), it.getOpenByUserValue(), it.getTimeValue());
            }
            return new Notification2(Notification2.NotificationType.TRIAL_SUBSCRIPTION, true, 0, 0, 0, 0, LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC));
        });
    }
}
