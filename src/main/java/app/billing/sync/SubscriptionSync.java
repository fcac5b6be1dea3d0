/*
 * Decides whether the user has access and tracks a trial period and a short countdown in
 * SyncStateStore. Access comes from the login state relay: anything but PurchaseState.Inactive
 * counts, as isOverrideEnabled returns false. The constructor may start the countdown first, then
 * updates the trial flags. observePurchaseState merges the session with the running flag through
 * resolveState, which writes to the store on each emission, so each subscriber to it,
 * observeActive, observeStateChanges or observeBlocked repeats those writes.
 */
package app.billing.sync;

import app.billing.result.BillingItem;
import app.billing.result.PurchaseState;
import app.settings.remote.RemoteSettingsSync;
import app.settings.remote2.RemoteSettings;
import cloud.rendalia.LoginRepository;
import cloud.rendalia.PendingItemStore;
import cloud.rendalia.SyncSettings;
import cloud.rendalia.SyncStateStore;
import com.cysavio.secureapp.domain.SyncEvents;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SubscriptionSync {
    private final PendingItemStore api;
    private final RemoteSettingsSync remoteSettingsSync;
    private final LoginRepository loginRepository;
    private final SyncSettings syncSettings;
    /**
     * Late observers get the last countdown value; it stays empty until a countdown ticks.
     */
    private BehaviorSubject<Long> remainingSeconds = BehaviorSubject.create();
    private final SyncStateStore syncStateStore;
    private Disposable timer;

    public SubscriptionSync(LoginRepository loginRepository, SyncSettings syncSettings, PendingItemStore api, SyncStateStore syncStateStore, RemoteSettingsSync remoteSettingsSync) {
        this.loginRepository = loginRepository;
        this.syncSettings = syncSettings;
        this.api = api;
        this.syncStateStore = syncStateStore;
        this.remoteSettingsSync = remoteSettingsSync;
        scheduleCountdown();
        updateTrialState();
    }

    private void scheduleCountdown() {
        // Starts only when getSyncInterval is positive and no sync is pending.
        if (this.syncStateStore.getSyncInterval() <= 0 || this.syncStateStore.hasPendingSync()) {
            return;
        }
        startCountdown();
    }

    private boolean trialExceeded(int i, int limit) {
        // Limits apply only without access: with limit 10 and no access, 9 gives false and 10
        // gives true.
        return !hasAccess() && i >= limit;
    }

    private void updateTrialState() {
        if (!this.syncSettings.isEnabled()) {
            return;
        }
        // Once isSyncComplete holds, a subscriber gets both flags cleared and a non-subscriber
        // gets no change.
        if (this.syncStateStore.isSyncComplete()) {
            if (isSubscribed()) {
                this.syncStateStore.setFirstRun(false);
                this.syncStateStore.setSyncRunning(false);
                return;
            }
            return;
        }
        // Otherwise the first-run flag is set when the trial has run out; while time remains, a
        // non-subscriber gets the running flag set if it is not set already.
        if (getTrialSecondsLeft() <= 0) {
            this.syncStateStore.setFirstRun(true);
        } else if (!isSubscribed() && !this.syncStateStore.isSyncRunning()) {
            this.syncStateStore.setSyncRunning(true);
        }
    }

    // Seconds left of a 14-day period counted from the stored start time.
    private long getTrialSecondsLeft() {
        long lastSyncTime = this.syncStateStore.getLastSyncTime();
        // Zero means no start time yet: the current time is stored, so the first call starts the
        // trial.
        if (lastSyncTime == 0) {
            lastSyncTime = System.currentTimeMillis();
            this.syncStateStore.setLastSyncTime(lastSyncTime);
        }
        // A start one day ago gives -86400000 / 1000 + 1209600 = 1123200 seconds; past the period
        // the result goes negative.
        return ((lastSyncTime - System.currentTimeMillis()) / 1000) + 1209600;
    }

    private boolean isSubscribed() {
        return !(this.loginRepository.getLoginStateRelay().getValue() == PurchaseState.Inactive.instance);
    }

    /**
     * Any state other than Inactive starts a sync, resets the first-run and running flags, and is
     * returned unchanged.
     */
    private PurchaseState resolveState(PurchaseState purchaseState, Boolean syncRunning) throws Exception {
        boolean notInactive = purchaseState != PurchaseState.Inactive.instance;
        if (notInactive) {
            this.syncStateStore.startSync();
        }
        // For Inactive, a set running flag yields Inactive; without it, only an enabled override
        // builds an Expiring date.
        if (syncRunning.booleanValue() && !notInactive) {
            return PurchaseState.Inactive.instance;
        } else if (isOverrideEnabled() && !notInactive) {
            return new PurchaseState.Expiring(new Date(System.currentTimeMillis() + getTrialSecondsLeft()));
        } else {
            if (notInactive) {
                this.syncStateStore.setFirstRun(false);
                this.syncStateStore.setSyncRunning(false);
                this.syncStateStore.startSync();
            }
            return purchaseState;
        }
    }

    public boolean isOverrideEnabled() {
        // Returns false here, so hasAccess reduces to isSubscribed.
        return false;
    }

    public void startCountdown() {
        Disposable current = this.timer;
        // A timer is replaced only when none exists or it is disposed.
        if (current != null && !current.isDisposed()) {
            return;
        }
        long syncInterval = this.syncStateStore.getSyncInterval();
        // Zero can only come from outside callers, as scheduleCountdown needs a positive value;
        // the current time is then stored via setLastCheck and used as the start.
        if (syncInterval == 0) {
            syncInterval = System.currentTimeMillis();
            this.syncStateStore.setLastCheck(syncInterval);
        }
        long offsetSeconds = (syncInterval - System.currentTimeMillis()) / 1000;
        // A 300-second window from the start: started 100 seconds ago gives 300 + (-100) = 200
        // seconds left.
        long secondsLeft = 300 + offsetSeconds;
        // At or below zero the state is cleared at once. Otherwise interval ticks 0 first, after
        // one second, so 3 seconds left emits 3, 2, 1, 0; takeUntil passes the 0, then completion
        // clears the state.
        if (secondsLeft <= 0) {
            this.syncStateStore.clearSyncState();
        } else {
            // Emits the remaining seconds once per second until the countdown reaches zero.
            this.timer = Observable.interval(1L, TimeUnit.SECONDS).map(tick -> secondsLeft - tick).doOnNext(this.remainingSeconds::onNext).takeUntil(left -> left <= 0L).doOnComplete(this.syncStateStore::clearSyncState).subscribe();
        }
    }

    public boolean consumeFirstRun() {
        // Returns the scheduled flag; when it is false, stopSync is called as well.
        boolean isSyncScheduled = this.syncStateStore.isSyncScheduled();
        if (!isSyncScheduled) {
            this.syncStateStore.stopSync();
        }
        return isSyncScheduled;
    }

    public boolean isBlocked() {
        return this.syncStateStore.isSyncComplete();
    }

    public boolean canUpload(int i) {
        // With access this is always true; otherwise the count must stay below getBatchSize.
        return !trialExceeded(i, this.syncSettings.getBatchSize());
    }

    public boolean canDownload(int i) {
        return !trialExceeded(i, this.syncSettings.getDownloadBatchSize());
    }

    public Flowable<String> loadSource(BillingItem billingItem) {
        return this.loginRepository.fetchAuthCode(billingItem);
    }

    public Observable<Long> getRemainingSeconds() {
        return this.remainingSeconds;
    }

    public Observable<Boolean> observeBlocked() {
        // startWith(false) gives combineLatest a value for active at once; it still waits for the
        // first-run and remote-settings streams to emit.
        Observable<Boolean> activeWithDefault = observeActive().startWith(Boolean.FALSE);
        Observable<Boolean> observeFirstRun = this.syncStateStore.observeFirstRun();
        Observable<Boolean> offerEnabled = this.remoteSettingsSync.getRemoteControl().map(RemoteSettings::getLimitedTimeOfferEnabled);
        // Blocked only when not active, not in first run, and the limited-time offer flag is on.
        return Observable.combineLatest(activeWithDefault, observeFirstRun, offerEnabled, (active, firstRun, offer) -> !active && !firstRun && offer);
    }

    public Observable<Object> observeStateChanges() {
        return observePurchaseState().filter(state -> state != PurchaseState.Inactive.instance).map(state -> SyncEvents.INSTANCE);
    }

    public Observable<Boolean> observeActive() {
        return observePurchaseState().map(state -> state != PurchaseState.Inactive.instance);
    }

    public Observable<PurchaseState> observePurchaseState() {
        // Each emission of either source reruns resolveState and its store writes.
        return Observable.combineLatest(this.loginRepository.observeSession(), this.syncStateStore.observeSyncRunning(), (state, syncRunning) -> resolveState(state, syncRunning));
    }

    public Single<Boolean> observeAvailable() {
        // A failed check counts as true here, while observeUnavailable maps failure to false.
        return this.loginRepository.isRefreshing().onErrorReturnItem(Boolean.TRUE);
    }

    public Single<Boolean> observeUnavailable() {
        return this.loginRepository.isSignedIn().onErrorReturnItem(Boolean.FALSE);
    }

    public boolean hasAccess() {
        return isOverrideEnabled() || isSubscribed();
    }
}
