package cloud.rendalia;

import e.a.q;
import e.a.x;

import javax.crypto.Cipher;

public interface AppLockManager {

    boolean isLockEnabled();

    boolean isUnlocked();

    boolean isPinCorrect(String s);

    boolean isValidPin(String s);

    boolean isBiometricAvailable();

    int getFailCount();

    void lock();

    e.a.b_2 resetLock();

    e.a.b_2 removeLock();

    e.a.b_2 disableLock();

    /**
     * Needs the current PIN along with the new one, while savePin and saveSecret take only the new
     * value.
     */
    e.a.b_2 changePin(String oldPin, String newPin);

    e.a.b_2 savePin(String newPin);

    e.a.b_2 saveSecret(String token);

    e.a.b_2 authorizeCipher(Cipher cipher);

    q<Boolean> observeLocked();

    q<Boolean> observeUnlocked();

    x<String> getStoredSecret();

    /**
     * The same Cipher type that authorizeCipher takes.
     */
    Cipher getCipher();

    q<Boolean> observeEnabled();

    x<String> decryptSecret(String encryptedText);

    x<Boolean> observeFingerprint();
}
