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
 * Each setting is kept under a preference key with a different name. Getters read those keys back,
 * so follow the calls rather than the method names.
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
        preferenceStore.setWifiOnly(screenLocked);
    }

    /**
     * Changing the biometric flag also sets the theme index to 0. That same slot holds the retry
     * limit.
     */
    public void setBiometricRequired(boolean fingerOn) {
        preferenceStore.setAutoUpload(fingerOn);
        preferenceStore.setThemeIndex(0);
    }

    public void setNotificationsEnabled(boolean enabled) {
        preferenceStore.setHidden(enabled);
    }

    public void setRetryLimit(int limit) {
        // The theme index is shared with resetRetries, setBiometricRequired and getTimeoutSeconds.
        preferenceStore.setThemeIndex(limit);
    }

    public void setTimeout(int defaultTimeoutSeconds) {
        // The timeout is stored as the sort order, which getRetryCount reads back.
        preferenceStore.setSortOrder(defaultTimeoutSeconds);
    }

    public void setScreenLocked(boolean screenLocked) {
        preferenceStore.setOfflineMode(screenLocked);
        // Turning screen lock off also zeroes the timeout; turning it on keeps the stored value.
        if (!screenLocked) {
            setTimeout(0);
        }
    }

    public Completable changeCode(String code, String newOne) {
        // After the PIN change, the pin-changed notice is queued. Then verifyCode(null) saves a
        // null secret and turns the wifi-only flag off.
        return this.lockManager.changePin(code, newOne)
                .doOnComplete(() -> RemoteControlPresenter.this.showPinChanged())
                .andThen(this.verifyCode(null));
    }

    public Observable<Boolean> observeStatus() {
        return this.preferenceStore.observeSafeMode();
    }

    public String getHint() {
        return this.preferenceStore.getLanguage();
    }

    public Single<String> getSecurityIds() {
        return this.lockManager.getStoredSecret();
    }

    public Observable<Boolean> observeSettingsEnabled() {
        // The combined value is true only while both the syncing flag and the locked flag are
        // true.
        return Observable.combineLatest(this.preferenceStore.observeSyncing(),
                this.lockManager.observeLocked(),
                (enabled, locked) -> locked && enabled);
    }

    public Observable<Boolean> observeNotifications() {
        return Observable.combineLatest(this.preferenceStore.observeAutoUpload(),
                this.lockManager.observeLocked(), (aBoolean, aBoolean2) -> aBoolean2 && aBoolean);
    }

    public Observable<Boolean> observeRetries() {
        return this.preferenceStore.observeSecure();
    }

    public int getRetryCount() {
        return this.preferenceStore.getSortOrder();
    }

    public int getTimeoutSeconds() {
        return this.preferenceStore.getThemeIndex();
    }

    public Observable<Boolean> observeTimeout() {
        return this.preferenceStore.observeHidden();
    }

    public boolean isBiometricOn() {
        // Biometric, PIN and notification flags count as on only while the subscription grants
        // access; isScreenLocked ignores access.
        return preferenceStore.isAutoUpload() && subscriptionSync.hasAccess();
    }

    public boolean isPinOn() {
        return preferenceStore.isSyncing() && subscriptionSync.hasAccess();
    }

    public boolean isScreenLocked() {
        return preferenceStore.isSyncing();
    }

    public boolean isNotificationsOn() {
        return preferenceStore.isWifiOnly() && subscriptionSync.hasAccess();
    }

    public boolean isRetryExceeded() {
        return preferenceStore.isSecure();
    }

    public boolean isLocked() {
        return this.preferenceStore.isHidden();
    }

    public void resetRetries() {
        this.preferenceStore.setThemeIndex(0);
    }

    public Completable verifyCode(final String hint) {
        return this.lockManager.saveSecret(hint).doOnComplete(() -> RemoteControlPresenter.this.updatePinState(hint));
    }

    private void updatePinState(String hint) throws Exception {
        // A null hint clears the wifi-only flag; any non-null hint, even an empty one, sets it.
        if (hint == null) {
            preferenceStore.setWifiOnly(false);
        } else {
            preferenceStore.setWifiOnly(true);
        }
    }

    public void setPinEnabled(boolean pinEnabled) {
        preferenceStore.setSyncing(pinEnabled);
    }

    public void setHint(String s) {
        this.preferenceStore.setLanguage(s);
    }

    private void showPinChanged() throws Exception {
        // The current pending SET_PIN_CODE entry is ignored and replaced by a newly built
        // notification of that type.
        this.pendingStore.updatePending(Notification2.NotificationType.SET_PIN_CODE, (it) ->
                new Notification2(Notification2.NotificationType.SET_PIN_CODE, false, 0, 0, 0, 0, org.threeten.bp.LocalDateTime.now(org.threeten.bp.ZoneOffset.UTC)));
    }
}
