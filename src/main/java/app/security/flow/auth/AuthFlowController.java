/*
 * Coordinates PIN, lock and reset actions by delegating to the lock manager and
 * RemoteControlPresenter, with the subscription presenter, repositories and sync manager joining
 * in for the full reset. Most methods forward a single call. The rest attach side effects through
 * doOnSubscribe and doOnComplete, so these run only once the caller subscribes, and completion
 * hooks run only after the earlier steps succeed. runSetupFlow is the longest path: it cancels
 * work, logs out and clears cached files and folders. It then runs buildCheckFlow, which resets
 * the lock and flags and ends in buildLockFlow clearing the security records, and finally signs
 * out and resets state.
 */
package app.security.flow.auth;

import app.billing.state.SubscriptionPresenter;
import app.billing.state.loading.FilesSyncManager;
import app.settings.remote.RemoteControlPresenter;
import app.security.flow.SecurityFlowPresenter;
import app.billing.sync.SubscriptionSync;
import app.task.api.Refreshable;
import cloud.rendalia.AppLockManager;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.CloudFileRepository;
import cloud.rendalia.CredentialStore;
import cloud.rendalia.FolderRepository;
import cloud.rendalia.SyncStateStore;
import app.util.StringMatchers;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Single;

import javax.crypto.Cipher;

public class AuthFlowController {

    private final CredentialStore credentialStore;

    private final SubscriptionPresenter subscription;

    private final AuthRepository authRepository;

    private final CloudFileRepository cloudFileRepository;

    private final FolderRepository folderRepository;

    private final SyncStateStore syncStateStore;

    private final AppLockManager lockManager;

    private final RemoteControlPresenter remoteControl;

    private final SecurityFlowPresenter securityFlow;

    private final Refreshable refreshable;

    private final SubscriptionSync subscriptionSync;

    private final FilesSyncManager<String> filesSyncManager;

    public AuthFlowController(AppLockManager lockManager, RemoteControlPresenter remoteControl, SubscriptionPresenter subscription, FolderRepository folderRepository, CredentialStore credentialStore, AuthRepository authRepository, CloudFileRepository cloudFileRepository, SyncStateStore syncStateStore, Refreshable refreshable, SubscriptionSync subscriptionSync, FilesSyncManager<String> filesSyncManager, SecurityFlowPresenter securityFlow) {
        this.lockManager = lockManager;
        this.remoteControl = remoteControl;
        this.subscription = subscription;
        this.folderRepository = folderRepository;
        this.credentialStore = credentialStore;
        this.authRepository = authRepository;
        this.cloudFileRepository = cloudFileRepository;
        this.syncStateStore = syncStateStore;
        this.refreshable = refreshable;
        this.subscriptionSync = subscriptionSync;
        this.filesSyncManager = filesSyncManager;
        this.securityFlow = securityFlow;
    }

    /**
     * Turns the intruder photo off and unschedules sync; buildLockFlow runs this before clearing
     * the security records.
     */
    private void resetSettings() throws Exception {
        remoteControl.setPinEnabled(false);
        syncStateStore.setSyncScheduled(false);
    }

    /**
     * Hooked to runSetupFlow's subscription, so the auth repository is marked enabled before any
     * step runs. onDisabled sets it back only when the whole flow completes, so an error leaves it
     * enabled.
     */
    private void onEnabled(Disposable disposable) throws Exception {
        authRepository.setEnabled(true);
    }

    private void onDisabled() throws Exception {
        authRepository.setEnabled(false);
    }

    /**
     * Runs when createRecord is subscribed, so the current subscription job is cancelled whether
     * or not saving the PIN later succeeds.
     */
    private void onSetupSuccess(Disposable disposable) throws Exception {
        subscription.cancelCurrentJob();
    }

    private void onStepComplete(Disposable disposable) throws Exception {
        subscription.cancelCurrentJob();
    }

    /**
     * Runs after a PIN change completes, with the new PIN. When StringMatchers.isEmpty accepts it,
     * the emergency PIN, erase data and lock delay flags are turned off; otherwise nothing
     * changes.
     */
    private void onCodeEntered(String s) throws Exception {
        if (StringMatchers.isEmpty(s)) {
            resetPhotoFlags();
        }
    }

    /**
     * Turns auto-renew off on the subscription presenter; runSetupFlow calls this only after
     * sign-out completes.
     */
    private void disableOfferNotification() {
        subscription.setAutoRenew(false);
    }

    /**
     * Turns off the emergency PIN, erase data and the lock delay. Through RemoteControlPresenter this
     * also sets the failed attempt count to 0 and, because the lock delay goes off, the stored delay
     * to 0.
     */
    private void resetPhotoFlags() {
        remoteControl.setPinRequired(false);
        remoteControl.setBiometricRequired(false);
        remoteControl.setScreenLocked(false);
    }

    /**
     * The steps run strictly in order: disable the lock, store a null secret, reset the lock,
     * clear the flags in onRestoreDone, then buildLockFlow. An error at any step skips all the
     * rest, including clearing the security records.
     */
    private Completable buildCheckFlow() {
        return this.lockManager.disableLock()
                .andThen(lockManager.saveSecret(null))
                .andThen(lockManager.resetLock())
                .doOnComplete(() -> onRestoreDone())
                .andThen(this.buildLockFlow());
    }

    /**
     * fromAction defers resetSettings until the chain reaches this point, and the records are
     * cleared only if resetSettings returns without throwing.
     */
    private Completable buildLockFlow() {
        return Completable.fromAction(() -> resetSettings())
                .andThen(this.securityFlow.clearRecords());
    }

    /**
     * Besides the flags cleared by resetPhotoFlags, this turns the face-down lock off through
     * setNotificationsEnabled.
     */
    private void onRestoreDone() throws Exception {
        resetPhotoFlags();
        remoteControl.setNotificationsEnabled(false);
    }

    public void lockSecurity() {
        lockManager.lock();
    }

    /**
     * Cancels the current job on subscription, then saves the PIN. The flags are cleared only if
     * saving completes.
     */
    public Completable createRecord(final String secret) {
        return this.lockManager.savePin(secret)
                .doOnSubscribe((disposable) -> onSetupSuccess(disposable))
                .doOnComplete(() -> AuthFlowController.this.resetPhotoFlags());
    }

    /**
     * Writes the failed attempt count directly. For example, setRetryCount(3) stores 3 until
     * checkPin, unlockWithCipher or an erase-data change puts it back to 0.
     */
    public void setRetryCount(int count) {
        this.remoteControl.setRetryLimit(count);
    }

    /**
     * Only newSecret reaches onCodeEntered, so whether the flags are cleared depends on the new
     * PIN, not the old one.
     */
    public Completable changePin(final String oldSecret, final String newSecret) {
        return this.lockManager.changePin(oldSecret, newSecret).doOnSubscribe((disposable) -> onStepComplete(disposable)).doOnComplete(() -> onCodeEntered(newSecret));
    }

    /**
     * A correct PIN resets the failed attempt count to 0. A wrong one leaves the count as it is,
     * since nothing here increments it.
     */
    public boolean checkPin(String secret) {
        boolean correct = lockManager.isPinCorrect(secret);
        if (correct) {
            remoteControl.resetRetries();
        }
        return correct;
    }

    public Completable unlockWithCipher(Cipher cipher) {
        // The failed attempt count is reset only when cipher authorization completes; an error
        // leaves it unchanged.
        return this.lockManager.authorizeCipher(cipher).doOnComplete(this.remoteControl::resetRetries);
    }

    public Completable enablePinState() {
        return this.lockManager.removeLock();
    }

    public Completable disablePinState() {
        return this.lockManager.resetLock();
    }

    // Clears the stored data and settings, resets the lock and toggles the auth repository around the run
    public Completable runSetupFlow() {
        // The job is cancelled and file sync restarted before logout. Each andThen step starts
        // only after the one before it completes, so a failure such as in logout skips clearing
        // the cache, folders, lock and credentials. The later doOnComplete hooks, onDisabled
        // included, run only when every step succeeded.
        return Completable.fromAction(this.subscription::cancelCurrentJob)
                .doOnComplete(this.subscription::cancelCurrentJob)
                .doOnComplete(this.filesSyncManager::restartSync)
                .andThen(this.authRepository.logout())
                .andThen(this.cloudFileRepository.clearCache())
                .andThen(this.folderRepository.clearAll())
                .andThen(this.buildCheckFlow())
                .andThen(this.credentialStore.signOut())
                .doOnComplete(() -> AuthFlowController.this.disableOfferNotification())
                .doOnComplete(this.refreshable::refresh)
                .doOnComplete(this.syncStateStore::reset)
                .doOnSubscribe((disposable) -> onEnabled(disposable))
                .doOnComplete(() -> onDisabled());
    }

    public String getCurrentCode() {
        return this.remoteControl.getHint();
    }

    public int getAttempts() {
        return remoteControl.getRetryCount();
    }

    public Observable<Boolean> observePinState() {
        return this.lockManager.observeFingerprint();
    }

    public Observable<Boolean> observeEnabled() {
        return lockManager.observeEnabled();
    }

    public int getTimeoutSeconds() {
        // Comes from the lock manager's fail count, not from the lock delay seconds that
        // RemoteControlPresenter stores.
        return lockManager.getFailCount();
    }

    public Observable<Boolean> observeLocked() {
        return lockManager.observeLocked();
    }

    /**
     * The arguments bind by position: isEnabled is the lock's enabled flag, active is the face-down
     * lock flag and isSelected is the subscription flag. The result is true only when the lock is not
     * enabled and both other flags are true.
     */
    public Observable<Boolean> observeReady() {
        // combineLatest emits only after all three sources have emitted once, then re-evaluates on
        // each change. For example, lock not enabled, face-down on and active gives true, while an
        // enabled lock gives false.
        return Observable.combineLatest(this.lockManager.observeEnabled(),
                this.remoteControl.observeRetries(),
                this.subscriptionSync.observeActive(),
                (isEnabled, active, isSelected) -> active && !isEnabled && isSelected);
    }

    public Cipher getCipher() {
        return lockManager.getCipher();
    }

    // Compares the decrypted value with the stored secret only while the PIN is on
    public Single<Boolean> checkCode(String s) {
        // The PIN counts as on only when the emergency PIN flag is set and the subscription has
        // access. decryptSecret is not called when it is off. zipWith waits for both Singles and
        // fails if either one fails.
        return remoteControl.isPinOn()
                ? lockManager.decryptSecret(s).zipWith(lockManager.getStoredSecret(), Object::equals)
                : Single.just(false);
    }

    /**
     * This is true only when erase data is on and the subscription grants access.
     */
    public boolean isConfigured() {
        return remoteControl.isNotificationsOn();
    }

    public boolean isWaiting() {
        return lockManager.isLockEnabled();
    }

    public boolean getPinState() {
        return lockManager.isUnlocked();
    }

    public boolean isRecordsEnabled() {
        // blockingFirst blocks the calling thread until observeEnabled emits, and throws if that
        // observable completes without a value.
        return lockManager.observeEnabled().blockingFirst();
    }

    public Single<Boolean> observeAttempts() {
        return lockManager.observeUnlocked();
    }

    public boolean validateCode(String s) {
        return lockManager.isValidPin(s);
    }

    public boolean isPinEnabled() {
        return lockManager.isBiometricAvailable();
    }
}
