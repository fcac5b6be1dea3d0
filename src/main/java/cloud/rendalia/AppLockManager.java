/*
 * Declares the app-lock contract: synchronous checks for lock state, PIN correctness and validity,
 * biometric availability and the failure count; Completables to change, save or remove the PIN,
 * lock and secret; and Observables for locked, enabled and fingerprint state.
 */
package cloud.rendalia;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import javax.crypto.Cipher;

public interface AppLockManager {

    boolean isLockEnabled();

    boolean isUnlocked();

    boolean isPinCorrect(String s);

    boolean isValidPin(String s);

    boolean isBiometricAvailable();

    int getFailCount();

    void lock();

    Completable resetLock();

    Completable removeLock();

    Completable disableLock();

    Completable changePin(String oldPin, String newPin);

    Completable savePin(String newPin);

    Completable saveSecret(String token);

    Completable authorizeCipher(Cipher cipher);

    Observable<Boolean> observeLocked();

    /**
     * Despite its observe prefix this returns a Single, so it emits one value rather than a
     * stream.
     */
    Single<Boolean> observeUnlocked();

    Single<String> getStoredSecret();

    Cipher getCipher();

    Observable<Boolean> observeEnabled();

    Single<String> decryptSecret(String encryptedText);

    Observable<Boolean> observeFingerprint();
}
