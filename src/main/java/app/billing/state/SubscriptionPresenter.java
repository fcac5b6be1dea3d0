/*
 * Drives a DISABLED/IDLE/RUNNING state stream and an error stream around jobs run through
 * CredentialStore. The constructor subscribes to the storage type, which sets DISABLED for NONE
 * and IDLE otherwise, and to the profile's enabled flag, whose first false value calls
 * syncIfReady. Jobs are gated by SubscriptionSync.hasAccess, read when each chain is subscribed.
 * Background-check failures go to errorSubject instead of to the subscriber. buy and
 * verifyAndRestore chain an account step, startPurchase(null, false) and a closing CredentialStore
 * call, and fire another call if disposed early.
 */
package app.billing.state;

import app.billing.state.loading.FilesSyncManager;
import app.billing.sync.SubscriptionSync;
import app.state.AppStateController;
import c.f.b.w.c.notify.Notification2;
import cloud.zalneren.info.DropboxStorageInfo;
import cloud.zalneren.info.GoogleDriveStorageInfo;
import cloud.zalneren.info.StorageProvider;
import cloud.rendalia.AppLockManager;
import cloud.rendalia.CredentialStore;
import cloud.rendalia.PreferenceStore;

import com.cysavio.secureapp.domain.models.exceptions.AccountDeletedException;
import com.cysavio.secureapp.domain.models.exceptions.NoSubscriptionException;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class SubscriptionPresenter {
    private final SubscriptionActions actions;
    private final AppStateController analyticsTracker;
    private final CredentialStore billingStore;
    private Disposable currentJob;
    private final AppLockManager profileStore;
    private Disposable stateSubscription;
    private final SubscriptionSync syncer;
    private final PreferenceStore settings;
    private final FilesSyncManager<String> messageStore;
    /**
     * Starts at DISABLED, so startSubscriptionCheck does nothing until the storage type emits
     * something other than NONE; new observers get the latest state at once.
     */
    private final BehaviorSubject<SubscriptionState> stateSubject = BehaviorSubject.createDefault(SubscriptionState.DISABLED);
    /**
     * Errors emitted while nobody observes are dropped.
     */
    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean syncPending = true;

    public SubscriptionPresenter(AppLockManager profileStore, SubscriptionActions actions, CredentialStore billingStore, SubscriptionSync syncer, AppStateController analyticsTracker, PreferenceStore settings, FilesSyncManager<String> messageStore) {
        this.profileStore = profileStore;
        this.actions = actions;
        this.billingStore = billingStore;
        this.syncer = syncer;
        this.analyticsTracker = analyticsTracker;
        this.settings = settings;
        this.messageStore = messageStore;
        // The storage type is subscribed first, so a state it sets synchronously is in place when
        // the profile callback reaches startSubscriptionCheck, which returns early on DISABLED.
        subscribeToBillingStatus();
        subscribeToProfile();
    }

    // Starts the first check only once, on the first false value.
    private void handleSyncResult(Boolean bool) {
        if (bool.booleanValue() || !this.syncPending) {
            return;
        }
        this.syncPending = false;
        syncIfReady();
    }

    private void onStatusChanged(StorageProvider storageProvider) {
        // Any provider other than NONE yields IDLE, which also overwrites RUNNING if the provider
        // changes while a job runs.
        if (storageProvider == StorageProvider.NONE) {
            this.stateSubject.onNext(SubscriptionState.DISABLED);
        } else {
            this.stateSubject.onNext(SubscriptionState.IDLE);
        }
    }

    public Completable syncCompletable() {
        return this.actions.syncPurchases();
    }

    public Completable refreshCompletable() {
        return this.billingStore.signOutGoogleDrive(true);
    }

    public Completable buy(String str, String str2) {
        // A verifyPurchase failure skips the rest. restoreDefault() is evaluated while building
        // the chain, so calling buy pushes RUNNING at once, before subscription. Disposal before
        // completion fires runSync, which ignores errors.
        return this.actions.verifyPurchase(str, str2).andThen(restoreDefault()).andThen(refreshBilling()).doOnDispose(() -> runSync());
    }

    public Completable verifyAndRestore(String str, String str2) {
        // storeVerification waits for subscription, but restoreDefault() pushes RUNNING as soon as
        // this method is called. Early disposal fires runRefresh, which calls
        // signOutGoogleDrive(true) and ignores errors.
        return Completable.fromRunnable(() -> storeVerification(str, str2)).andThen(restoreDefault()).andThen(this.actions.refreshPurchases()).doOnDispose(() -> runRefresh());
    }

    public void setAutoRenew(boolean z) {
        // The flag is always stored; only true also cancels the messageStore sync, and false
        // starts nothing.
        this.settings.setSyncByWifi(z);
        if (z) {
            this.messageStore.cancelSync();
        }
    }

    public Completable startPurchase(String str, boolean z) {
        this.stateSubject.onNext(SubscriptionState.RUNNING);
        // Without access the chain fails with NoSubscriptionException before sync runs. Completion
        // or error returns the state to IDLE; disposal sets DISABLED.
        return checkSubscriptionAvailable().andThen(this.billingStore.sync(str, z)).doOnTerminate(() -> markIdle()).doOnDispose(() -> markDisabled());
    }

    private Completable restoreDefault() {
        return startPurchase(null, false);
    }

    public void startSubscriptionCheck() {
        if (this.stateSubject.getValue() == SubscriptionState.DISABLED) {
            return;
        }
        Disposable job = this.currentJob;
        // Calls dispose() on the previous job before starting a new one, which is kept in currentJob.
        if (job != null) {
            job.dispose();
        }
        this.stateSubject.onNext(SubscriptionState.RUNNING);
        // Errors, including NoSubscriptionException from the access check, go to handleError and
        // are then swallowed, so the subscriber never sees them; success sets IDLE.
        this.currentJob = checkSubscriptionAvailable().andThen(this.billingStore.syncInBackground()).doOnComplete(() -> markIdleAfterError()).doOnError(error -> handleError(error)).onErrorComplete().subscribe();
    }

    private void subscribeToProfile() {
        this.stateSubscription = this.profileStore.observeEnabled().subscribe(enabled -> handleSyncResult(enabled));
    }

    private void subscribeToBillingStatus() {
        this.disposables.add(this.billingStore.observeStorageType().subscribe(provider -> onStatusChanged(provider)));
    }

    public void syncIfReady() {
        // Without access nothing starts and the state is left as is.
        if (this.syncer.hasAccess()) {
            startSubscriptionCheck();
        }
    }

    public void cancelCurrentJob() {
        Disposable job = this.currentJob;
        // Only disposes; no state is pushed, so the state stays whatever the job last set.
        if (job != null) {
            job.dispose();
        }
    }

    public void trackOfferShown() {
        this.analyticsTracker.sendEvent(Notification2.NotificationType.SUBSCRIBE_OFFER);
        this.analyticsTracker.reset();
    }

    private Completable checkSubscriptionAvailable() {
        // Deferred with fromRunnable so hasAccess is read at subscription time, not when the chain
        // is built.
        return Completable.fromRunnable(() -> requireSubscription());
    }

    private void requireSubscription() {
        if (!this.syncer.hasAccess()) {
            throw new NoSubscriptionException();
        }
    }

    private void runSync() throws Exception {
        // Errors are dropped and the disposable is not kept, so this call cannot be cancelled.
        syncCompletable().onErrorComplete().subscribe();
    }

    private void storeVerification(String str, String str2) {
        this.billingStore.saveGoogleDriveAccount(str, str2);
    }

    private void runRefresh() throws Exception {
        refreshCompletable().onErrorComplete().subscribe();
    }

    private void markIdle() throws Exception {
        this.stateSubject.onNext(SubscriptionState.IDLE);
    }

    private void markDisabled() throws Exception {
        this.stateSubject.onNext(SubscriptionState.DISABLED);
    }

    private void markIdleAfterError() throws Exception {
        this.stateSubject.onNext(SubscriptionState.IDLE);
    }

    private void handleError(Throwable th) throws Exception {
        // Every error reaches errorSubject first. An AccountDeletedException starts a signOut
        // whose result is not kept and leaves the state unchanged here; any other error sets IDLE.
        this.errorSubject.onNext(th);
        if (th instanceof AccountDeletedException) {
            this.billingStore.signOut().subscribe();
        } else {
            this.stateSubject.onNext(SubscriptionState.IDLE);
        }
    }

    private Completable refreshBilling() {
        return this.billingStore.signOutGoogleDrive(false);
    }

    public Observable<DropboxStorageInfo> observeTrialState() {
        return this.billingStore.observeStorageInfo();
    }

    public Observable<GoogleDriveStorageInfo> observeUserStatus() {
        return this.billingStore.observeGoogleDriveInfo();
    }

    public Observable<StorageProvider> observeBillingStatus() {
        return this.billingStore.observeStorageType();
    }

    public Observable<Boolean> getSyncByWifiEnabledObservable() {
        return this.settings.observeSyncByWifi();
    }

    public Observable<Throwable> observeErrors() {
        return this.errorSubject;
    }

    public Observable<SubscriptionState> observeState() {
        return this.stateSubject;
    }
}
