/*
 * Contract for a PIN lock: PIN checks and alias lookups, fingerprint wrapping of the PIN alias and
 * unlock from it, lock state as both direct queries and Flowables, and the cipher used for app
 * data. KeyStorePinLock implements it with keystore aliases derived from the PIN.
 */
package app.lock.keystore;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;

import app.util.callback.ThrowingCallback;
import app.util.callback.ThrowingFunction;

import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.data.models.exceptions.InvalidPinException;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public
interface PinLock {

    boolean hasPin(String pin);

    Single<String> getPinAlias(String pin);

    Completable savePin(String pin);

    Single<String> observeAlias();

    @TargetApi(19)
    Cipher getFingerprintCipher();

    boolean needsUnlock();

    /**
     * pinData is the byte array that encryptPinWithFingerprint returned.
     */
    void unlockWithCipher(Cipher fingerprintCipher, byte[] pinData) throws GeneralSecurityException, IOException, CryptoException, InvalidPinException;

    boolean verifyCipher(ThrowingFunction<Cipher, Boolean> cipherProvider);

    @SuppressLint("NewApi")
    @TargetApi(19)
    byte[] encryptPinWithFingerprint(boolean hwBackedRequired, boolean reportError) throws CryptoException;

    void unlock(String pin) throws GeneralSecurityException, IOException, CryptoException, InvalidPinException;

    void lock();

    Cipher getCipher(boolean isEncrypt);

    boolean isLocked();

    void initDefault() throws CryptoException;

    void reset() throws Exception;

    Flowable<Boolean> observeNotSet();

    Flowable<Boolean> observeLocked();

    /**
     * A null first PIN creates a PIN and a null newPin removes it; the callback receives the new
     * encrypt cipher.
     */
    void changePin(String pin, String newPin, ThrowingCallback<Cipher> callback) throws Exception;

    /**
     * The callback receives the encrypt cipher of the new default key.
     */
    void resetWithCallback(ThrowingCallback<Cipher> cipherThrowingCallback) throws Exception;
}
