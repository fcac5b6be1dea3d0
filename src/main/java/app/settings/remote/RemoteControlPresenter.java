package app.settings.remote;

import app.billing.sync.SubscriptionSync;
import c.f.b.w.c.notify.Notification2;
import cloud.rendalia.AppLockManager;
import cloud.rendalia.PendingItemStore;
import cloud.rendalia.PreferenceStore;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Lock and feature settings on top of the preference store and the lock manager. Method names do
 * not always name the setting they touch, so follow the calls rather than the method names.
 */
public class RemoteControlPresenter {

    private final PendingItemStore pendingStore;
    private final AppLockManager lockManager;
    private final PreferenceStore preferenceStore;
    private final SubscriptionSync subscriptionSync;

    public RemoteControlPresenter(AppLockManager appLockManager, PendingItemStore pendingStore,
                                  PreferenceStore preferenceStore,
                                  SubscriptionSync subscriptionSync) {
        this.lockManager = appLockManager;
        this.pendingStore = pendingStore;
        this.preferenceStore = preferenceStore;
        this.subscriptionSync = subscriptionSync;
    }

    public void setPinRequired(boolean screenLocked) {
        preferenceStore.setEmergencyPinEnabled(screenLocked);
    }

    /**
     * Changing the erase-data flag also sets the failed attempt count to 0.
     */
    public void setBiometricRequired(boolean fingerOn) {
        preferenceStore.setEraseDataEnabled(fingerOn);
        preferenceStore.setFailedEnterAttempts(0);
    }

    public void setNotificationsEnabled(boolean enabled) {
        preferenceStore.setFaceDownLock(enabled);
    }

    public void setRetryLimit(int limit) {
        // The failed attempt count is also reset by resetRetries and setBiometricRequired.
        preferenceStore.setFailedEnterAttempts(limit);
    }

    public void setTimeout(int defaultTimeoutSeconds) {
        // The lock delay in seconds, which getTimeoutSeconds reads back.
        preferenceStore.setLockDelaySeconds(defaultTimeoutSeconds);
    }

    public void setScreenLocked(boolean screenLocked) {
        preferenceStore.setLockDelayEnabled(screenLocked);
        // Turning screen lock off also zeroes the timeout; turning it on keeps the stored value.
        if (!screenLocked) {
            setTimeout(0);
        }
    }

    public Completable setupPin(String code, String newOne) {
        // After the PIN change, the pin-changed notice is queued. Then verifyCode(null) saves a
        // null secret and turns the emergency PIN flag off.
        return this.lockManager.changePin(code, newOne)
                .doOnComplete(() -> RemoteControlPresenter.this.showPinChanged())
                .andThen(this.verifyCode(null));
    }

    public Observable<Boolean> getBurglarPhotoEnabledObservable() {
        return this.preferenceStore.observeBurglarPhotoEnabled();
    }

    public String getHint() {
        return this.preferenceStore.getDistractingApp();
    }

    public Single<String> getSecurityIds() {
        return this.lockManager.getStoredSecret();
    }

    public Observable<Boolean> observeSettingsEnabled() {
        // The combined value is true only while both the emergency PIN flag and the locked flag
        // are true.
        return Observable.combineLatest(this.preferenceStore.observeEmergencyPinEnabled(),
                this.lockManager.observeLocked(),
                (enabled, locked) -> locked && enabled);
    }

    public Observable<Boolean> observeNotifications() {
        return Observable.combineLatest(this.preferenceStore.observeEraseDataEnabled(),
                this.lockManager.observeLocked(), (aBoolean, aBoolean2) -> aBoolean2 && aBoolean);
    }

    public Observable<Boolean> observeRetries() {
        return this.preferenceStore.observeFaceDownLock();
    }

    public int getRetryCount() {
        return this.preferenceStore.getFailedEnterAttempts();
    }

    public int getTimeoutSeconds() {
        return this.preferenceStore.getLockDelaySeconds();
    }

    public Observable<Boolean> observeTimeout() {
        return this.preferenceStore.observeLockDelayEnabled();
    }

    public boolean isBiometricOn() {
        // The burglar photo, emergency PIN and erase-data flags count as on only while the
        // subscription grants access; isScreenLocked ignores access.
        return preferenceStore.isBurglarPhotoEnabled() && subscriptionSync.hasAccess();
    }

    public boolean isPinOn() {
        return preferenceStore.isEmergencyPinEnabled() && subscriptionSync.hasAccess();
    }

    public boolean isScreenLocked() {
        return preferenceStore.isEmergencyPinEnabled();
    }

    public boolean isNotificationsOn() {
        return preferenceStore.isEraseDataEnabled() && subscriptionSync.hasAccess();
    }

    public boolean isRetryExceeded() {
        return preferenceStore.isFaceDownLock();
    }

    public boolean isLocked() {
        return this.preferenceStore.isLockDelayEnabled();
    }

    public void resetRetries() {
        this.preferenceStore.setFailedEnterAttempts(0);
    }

    public Completable verifyCode(final String hint) {
        return this.lockManager.saveSecret(hint).doOnComplete(() -> RemoteControlPresenter.this.updatePinState(hint));
    }

    private void updatePinState(String hint) throws Exception {
        // A null hint clears the emergency PIN flag; any non-null hint, even an empty one, sets it.
        if (hint == null) {
            preferenceStore.setEmergencyPinEnabled(false);
        } else {
            preferenceStore.setEmergencyPinEnabled(true);
        }
    }

    public void setPinEnabled(boolean pinEnabled) {
        preferenceStore.setBurglarPhotoEnabled(pinEnabled);
    }

    public void setHint(String s) {
        this.preferenceStore.setDistractingApp(s);
    }

    private void showPinChanged() throws Exception {
        // The current pending SET_PIN_CODE entry is ignored and replaced by a newly built
        // notification of that type.
        this.pendingStore.updatePending(Notification2.NotificationType.SET_PIN_CODE, (it) ->
                new Notification2(Notification2.NotificationType.SET_PIN_CODE, false, 0, 0, 0, 0, org.threeten.bp.LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC)));
    }
}
