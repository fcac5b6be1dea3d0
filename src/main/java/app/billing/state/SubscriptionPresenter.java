package app.billing.state;

import app.billing.state.loading.FilesSyncManager;
import app.billing.sync.SubscriptionSync;
import app.state.AppStateController;
import app.secure.core.domain.model.analytics.AnalyticsEvent;
import cloud.zalneren.info.DropboxStorageInfo;
import cloud.zalneren.info.GoogleDriveStorageInfo;
import cloud.zalneren.info.StorageProvider;
import cloud.rendalia.AppLockManager;
import cloud.rendalia.CredentialStore;
import cloud.rendalia.PreferenceStore;

import com.cysavio.secureapp.domain.models.exceptions.AccountDeletedException;
import com.cysavio.secureapp.domain.models.exceptions.NoSubscriptionException;

import e.a.d0.c_2;
import e.a.l0.a_2;
import e.a.l0.b_2;
import e.a.q;

/**
 * Holds the subscription state, which starts at DISABLED, and an error stream. Storage type
 * changes move the state between DISABLED and IDLE.
 */
public class SubscriptionPresenter {
    private final SubscriptionActions actions;
    private final AppStateController analyticsTracker;
    private final CredentialStore billingStore;
    private c_2 currentJob;
    private final AppLockManager profileStore;
    private c_2 stateSubscription;
    private final SubscriptionSync syncer;
    private final PreferenceStore settings;
    private final FilesSyncManager<String> messageStore;
    private final a_2<SubscriptionState> stateSubject = a_2.x0(SubscriptionState.DISABLED);
    private final b_2<Throwable> errorSubject = b_2.w0();
    private final e.a.d0.b_2 disposables = new e.a.d0.b_2();
    /**
     * Cleared by the first false value from the profile stream, so the initial check runs only
     * once.
     */
    private boolean syncPending = true;

    public SubscriptionPresenter(AppLockManager profileStore, SubscriptionActions actions, CredentialStore billingStore, SubscriptionSync syncer, AppStateController analyticsTracker, PreferenceStore settings, FilesSyncManager<String> messageStore) {
        this.profileStore = profileStore;
        this.actions = actions;
        this.billingStore = billingStore;
        this.syncer = syncer;
        this.analyticsTracker = analyticsTracker;
        this.settings = settings;
        this.messageStore = messageStore;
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
        if (storageProvider == StorageProvider.NONE) {
            this.stateSubject.onNext(SubscriptionState.DISABLED);
        } else {
            this.stateSubject.onNext(SubscriptionState.IDLE);
        }
    }

    public e.a.b_2 syncCompletable() {
        return this.actions.syncPurchases();
    }

    public e.a.b_2 refreshCompletable() {
        return this.billingStore.setCloudEnabled(true);
    }

    public e.a.b_2 buy(String str, String str2) {
        // Verification comes first, with restoreDefault and refreshBilling chained after it.
        // runSync is passed as the final callback.
        return this.actions.verifyPurchase(str, str2).b(restoreDefault()).b(refreshBilling()).l(() -> runSync());
    }

    public e.a.b_2 verifyAndRestore(String str, String str2) {
        return e.a.b_2.s(() -> storeVerification(str, str2)).b(restoreDefault()).b(this.actions.refreshPurchases()).l(() -> runRefresh());
    }

    /**
     * Turning the setting on also cancels the message store sync. Turning it off leaves sync as it
     * is.
     */
    public void setAutoRenew(boolean z) {
        this.settings.setSecure(z);
        if (z) {
            this.messageStore.cancelSync();
        }
    }

    public e.a.b_2 startPurchase(String str, boolean z) {
        // RUNNING is set as soon as this is called. The lambdas passed afterwards set IDLE and
        // DISABLED.
        this.stateSubject.onNext(SubscriptionState.RUNNING);
        return checkSubscriptionAvailable().b(this.billingStore.updateDropboxAccount(str, z)).k(() -> markIdle()).l(() -> markDisabled());
    }

    private e.a.b_2 restoreDefault() {
        // Uses a null account with the flag false.
        return startPurchase(null, false);
    }

    public void startSubscriptionCheck() {
        // Does nothing while DISABLED.
        if (this.stateSubject.y0() == SubscriptionState.DISABLED) {
            return;
        }
        c_2 job = this.currentJob;
        // Calls d() on the previous job before starting a new one, which is kept in currentJob.
        if (job != null) {
            job.d();
        }
        this.stateSubject.onNext(SubscriptionState.RUNNING);
        this.currentJob = checkSubscriptionAvailable().b(this.billingStore.clearDropbox()).k(() -> markIdleAfterError()).m(error -> handleError(error)).u().y();
    }

    private void subscribeToProfile() {
        this.stateSubscription = this.profileStore.observeEnabled().i0(enabled -> handleSyncResult(enabled));
    }

    private void subscribeToBillingStatus() {
        this.disposables.c(this.billingStore.observeStorageType().i0(provider -> onStatusChanged(provider)));
    }

    public void syncIfReady() {
        // Starts a check only when the syncer reports access.
        if (this.syncer.hasAccess()) {
            startSubscriptionCheck();
        }
    }

    public void cancelCurrentJob() {
        c_2 job = this.currentJob;
        if (job != null) {
            job.d();
        }
    }

    public void trackOfferShown() {
        this.analyticsTracker.sendEvent(AnalyticsEvent.Type.SUBSCRIBE_OFFER);
        this.analyticsTracker.reset();
    }

    private e.a.b_2 checkSubscriptionAvailable() {
        // The access check runs inside the lambda, not when this method is called.
        return e.a.b_2.s(() -> requireSubscription());
    }

    private void requireSubscription() {
        // Throws NoSubscriptionException when hasAccess is false.
        if (!this.syncer.hasAccess()) {
            throw new NoSubscriptionException();
        }
    }

    private void runSync() throws Exception {
        syncCompletable().u().y();
    }

    private void storeVerification(String str, String str2) {
        this.billingStore.saveCredentials(str, str2);
    }

    private void runRefresh() throws Exception {
        refreshCompletable().u().y();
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
        // Every error is published first. A deleted account clears stored credentials and leaves
        // the state unchanged. Any other error returns the state to IDLE.
        this.errorSubject.onNext(th);
        if (th instanceof AccountDeletedException) {
            this.billingStore.clearCredentials().y();
        } else {
            this.stateSubject.onNext(SubscriptionState.IDLE);
        }
    }

    private e.a.b_2 refreshBilling() {
        return this.billingStore.setCloudEnabled(false);
    }

    public q<DropboxStorageInfo> observeTrialState() {
        return this.billingStore.observeStorageInfo();
    }

    public q<GoogleDriveStorageInfo> observeUserStatus() {
        return this.billingStore.observeGoogleDriveInfo();
    }

    public q<StorageProvider> observeBillingStatus() {
        return this.billingStore.observeStorageType();
    }

    public q<Boolean> observeAccountBlocked() {
        return this.settings.observeOfflineMode();
    }

    public q<Throwable> observeErrors() {
        return this.errorSubject;
    }

    public q<SubscriptionState> observeState() {
        return this.stateSubject;
    }
}
