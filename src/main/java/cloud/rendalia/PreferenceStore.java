/*
 * Declares settings persistence: six boolean flags, each with a getter, a setter and an Observable
 * to watch changes, plus plain get and set pairs for the lock delay seconds, the failed-entry
 * attempt count and a distracting-app string. Those three plain values have no Observable, so
 * callers must read them again to see a change.
 */
package cloud.rendalia;

import io.reactivex.Observable;

public interface PreferenceStore {
    boolean isEraseDataEnabled();
    void setEraseDataEnabled(boolean enabled);
    Observable<Boolean> observeEraseDataEnabled();

    boolean isEmergencyPinEnabled();
    void setEmergencyPinEnabled(boolean enabled);
    Observable<Boolean> observeEmergencyPinEnabled();

    boolean isFaceDownLock();
    void setFaceDownLock(boolean enabled);
    Observable<Boolean> observeFaceDownLock();

    boolean isLockDelayEnabled();
    void setLockDelayEnabled(boolean enabled);
    Observable<Boolean> observeLockDelayEnabled();

    boolean isSyncByWifi();
    void setSyncByWifi(boolean enabled);
    Observable<Boolean> observeSyncByWifi();

    boolean isBurglarPhotoEnabled();
    void setBurglarPhotoEnabled(boolean enabled);
    Observable<Boolean> observeBurglarPhotoEnabled();

    int getLockDelaySeconds();
    void setLockDelaySeconds(int seconds);

    int getFailedEnterAttempts();
    void setFailedEnterAttempts(int attempts);

    String getDistractingApp();
    void setDistractingApp(String distractingApp);
}
