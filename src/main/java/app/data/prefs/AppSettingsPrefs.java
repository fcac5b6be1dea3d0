/*
 * Stores app security and sync settings as keys in the private settings_preferences file and lets
 * callers watch six of the boolean flags. Each watched flag pairs a getter that reads storage with
 * a BehaviorSubject that its setter feeds only when the value actually changes, and the observe
 * methods hand both to RxUtils.fromSupplier. Integer and string settings, such as the lock delay,
 * failed attempts and distracting app, are written straight through and have no change stream. All
 * values live in storage, so separate instances share values but not change events.
 */
package app.data.prefs;

import android.content.Context;

import app.prefs.SharedPreferencesHelper;
import cloud.rendalia.PreferenceStore;
import app.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class AppSettingsPrefs implements PreferenceStore {

    private final SharedPreferencesHelper prefs;

    /**
     * Created empty, so each subject carries only changes made through this instance after
     * construction; the stored value before any change is reachable only through the matching
     * getter.
     */
    private final BehaviorSubject<Boolean> emergencyPinSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> eraseDataSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> faceDownLockSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> lockDelaySubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> syncByWifiSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> burglarPhotoSubject = BehaviorSubject.create();

    public AppSettingsPrefs(Context context) {
        prefs =
                new SharedPreferencesHelper(context.getSharedPreferences("settings_preferences", Context.MODE_PRIVATE));
    }

    @Override
    public void setEraseDataEnabled(boolean enabled) {
        // Comparing with the stored value first means a repeated call with the same value writes
        // nothing and emits nothing, so observers never see duplicates from the setter; every
        // other boolean setter here follows this pattern.
        if (enabled != isEraseDataEnabled()) {
            // Storage is written before the emission, so an observer that reads isEraseDataEnabled
            // on the event already sees the new value.
            prefs.putBoolean("erase_data_enabled", enabled);
            eraseDataSubject.onNext(enabled);
        }
    }

    @Override
    public boolean isBurglarPhotoEnabled() {
        return prefs.getBoolean("burglar_photo_enabled");
    }

    @Override
    public Observable<Boolean> observeEraseDataEnabled() {
        return RxUtils.fromSupplier(eraseDataSubject, this::isEraseDataEnabled);
    }

    @Override
    public void setEmergencyPinEnabled(boolean enabled) {
        if (enabled != isEmergencyPinEnabled()) {
            prefs.putBoolean("emergency_pin_enabled", enabled);
            emergencyPinSubject.onNext(enabled);
        }
    }

    @Override
    public boolean isEraseDataEnabled() {
        return prefs.getBoolean("erase_data_enabled");
    }

    @Override
    public int getLockDelaySeconds() {
        return prefs.getInt("lock_delay_seconds");
    }

    @Override
    public void setFaceDownLock(boolean enabled) {
        if (enabled != isFaceDownLock()) {
            prefs.putBoolean("face_down_lock", enabled);
            faceDownLockSubject.onNext(enabled);
        }
    }

    @Override
    public void setFailedEnterAttempts(int attempts) {
        // Unlike the boolean flags, the counter is overwritten without a comparison and no event
        // is sent, so a reader must poll getFailedEnterAttempts.
        prefs.putInt("failed_enter_attempts", attempts);
    }

    @Override
    public Observable<Boolean> observeLockDelayEnabled() {
        return RxUtils.fromSupplier(lockDelaySubject, this::isLockDelayEnabled);
    }

    @Override
    public boolean isLockDelayEnabled() {
        return prefs.getBoolean("lock_delay_enabled");
    }

    @Override
    public void setSyncByWifi(boolean enabled) {
        if (enabled != isSyncByWifi()) {
            prefs.putBoolean("sync_by_wifi", enabled);
            syncByWifiSubject.onNext(enabled);
        }
    }

    @Override
    public void setDistractingApp(String distractingApp) {
        // The string is written unchecked and without a change event.
        prefs.putString("distracting_app", distractingApp);
    }

    @Override
    public boolean isFaceDownLock() {
        return prefs.getBoolean("face_down_lock");
    }

    @Override
    public Observable<Boolean> observeFaceDownLock() {
        return RxUtils.fromSupplier(faceDownLockSubject, this::isFaceDownLock);
    }

    @Override
    public Observable<Boolean> observeBurglarPhotoEnabled() {
        return RxUtils.fromSupplier(burglarPhotoSubject, this::isBurglarPhotoEnabled);
    }

    @Override
    public boolean isSyncByWifi() {
        return prefs.getBoolean("sync_by_wifi");
    }

    @Override
    public int getFailedEnterAttempts() {
        return prefs.getInt("failed_enter_attempts");
    }

    @Override
    public Observable<Boolean> observeSyncByWifi() {
        return RxUtils.fromSupplier(syncByWifiSubject, this::isSyncByWifi);
    }

    @Override
    public void setLockDelaySeconds(int seconds) {
        // Any int is stored as given; setLockDelayEnabled(false) calls this with 0.
        prefs.putInt("lock_delay_seconds", seconds);
    }

    @Override
    public String getDistractingApp() {
        return prefs.getString("distracting_app");
    }

    @Override
    public void setLockDelayEnabled(boolean enabled) {
        // The flag changes and its event goes out before the seconds are cleared, so a subscriber
        // that runs synchronously on a false event may still read the old delay from
        // getLockDelaySeconds.
        if (enabled != isLockDelayEnabled()) {
            prefs.putBoolean("lock_delay_enabled", enabled);
            lockDelaySubject.onNext(enabled);
        }
        // A disabled delay also clears the stored delay value
        if (!enabled) {
            setLockDelaySeconds(0);
        }
    }

    @Override
    public Observable<Boolean> observeEmergencyPinEnabled() {
        return RxUtils.fromSupplier(emergencyPinSubject, this::isEmergencyPinEnabled);
    }

    @Override
    public void setBurglarPhotoEnabled(boolean enabled) {
        if (enabled != isBurglarPhotoEnabled()) {
            prefs.putBoolean("burglar_photo_enabled", enabled);
            burglarPhotoSubject.onNext(enabled);
        }
    }

    @Override
    public boolean isEmergencyPinEnabled() {
        return prefs.getBoolean("emergency_pin_enabled");
    }
}
