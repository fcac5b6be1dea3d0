/*
 * Adapts a KeyVault to the AppLockManager interface, forwarding every call to the vault and
 * keeping only its three collaborators as state. Vault writes such as saving keys, setting the
 * cipher, turning off auto-lock, unlockVault and resetCipher, plus the generated-password read,
 * are wrapped in a Completable or Single on the injected scheduler, so they run only when
 * subscribed. Other calls return the vault's own streams or values as they are. isPinCorrect and
 * getFailCount run synchronously on the calling thread.
 */
package app.auth.lock;

import app.data.source.KeyVault;
import app.mvp.view.PresenterView;

import cloud.rendalia.AppLockManager;

import com.cysavio.secureapp.data.models.exceptions.InvalidPinException;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import javax.crypto.Cipher;

public class AuthManager implements AppLockManager {

    private final KeyVault storage;

    private final Scheduler scheduler;
    /**
     * Receives only those exceptions from isPinCorrect that are not InvalidPinException.
     */
    private final PresenterView logger;

    public AuthManager(KeyVault storage, Scheduler scheduler, PresenterView logger) {
        this.storage = storage;
        this.scheduler = scheduler;
        this.logger = logger;
    }

    private void saveCredentials(String oldPin, String newPin) throws Exception {
        storage.storeKeys(oldPin, newPin, false);
    }

    private void useCipher(Cipher cipher) throws Exception {
        storage.setCipher(cipher);
    }

    private void disableAutoLock() throws Exception {
        storage.setAutoLock(false);
    }

    /**
     * Backs observeUnlocked; a null here would make that Single fail, since RxJava 2 rejects null
     * values.
     */
    private Boolean readAuthEnabled() throws Exception {
        return storage.getPublicKeyStore().isPasswordGenerated();
    }

    /**
     * Reached only through savePin, which passes its argument here as the PIN for unlockVault.
     */
    private void deletePin(String pin) throws Exception {
        storage.unlockVault(pin);
    }

    @Override
    public Cipher getCipher() {
        return storage.getCipher();
    }

    @Override
    public boolean isValidPin(String pin) {
        return storage.matchesHash(pin);
    }

    @Override
    public boolean isUnlocked() {
        return storage.isInitialized();
    }

    @Override
    public boolean isBiometricAvailable() {
        return storage.hasKeys();
    }

    /**
     * Same vault call as isUnlocked, so both give the same answer for the same vault state.
     */
    @Override
    public boolean isLockEnabled() {
        return storage.isInitialized();
    }

    @Override
    public Observable<Boolean> observeEnabled() {
        return storage.observeUnlocked().toObservable();
    }

    @Override
    public Completable removeLock() {

        return Completable.fromAction(this::disableAutoLock)
                .subscribeOn(scheduler);
    }

    @Override
    public boolean isPinCorrect(String pinCode) {

        try {
            // Successful key generation is the only test of the PIN.
            storage.generateKeys(pinCode);
            return true;
        }
        catch (Exception e) {

            // A wrong PIN is an expected outcome; only other failures are reported.
            if(!(e instanceof InvalidPinException)) {
                logger.logException(e);
            }

            // A wrong PIN and any other failure both return false; only the logging differs.
            return false;
        }
    }

    @Override
    public Completable disableLock() {
        // Returned as the vault builds it, without the subscribeOn used by the wrapped actions
        // here.
        return storage.clearKeys();
    }

    @Override
    public Single<Boolean> observeUnlocked() {

        // fromCallable reads the flag afresh on every subscription, not once when this method is
        // called.
        return Single.fromCallable(this::readAuthEnabled)
                .subscribeOn(scheduler);
    }

    @Override
    public void lock() {
        storage.lock();
    }

    @Override
    public Single<String> decryptSecret(String s) {
        return storage.encryptPassword(s);
    }

    @Override
    public Observable<Boolean> observeFingerprint() {
        return storage.observeHasPassword().toObservable();
    }

    @Override
    public Observable<Boolean> observeLocked() {

        return storage.observeLocked().toObservable();
    }

    @Override
    public Completable savePin(String newPassword) {

        return Completable.fromAction(() -> deletePin(newPassword))
                .subscribeOn(scheduler);
    }

    @Override
    public Completable saveSecret(String value) {
        return storage.setPassword(value);
    }

    @Override
    public Completable resetLock() {

        return Completable.fromAction(storage::resetCipher)
                .subscribeOn(scheduler);
    }

    @Override
    public int getFailCount() {
        // blockingFirst holds the calling thread until the vault's stream emits, and throws if
        // that stream fails or completes without a value.
        return storage.getFailedAttempts().blockingFirst();
    }

    @Override
    public Completable changePin(String oldPin, String newPin) {

        return Completable.fromAction(() -> saveCredentials(oldPin, newPin))
                .subscribeOn(scheduler);
    }

    @Override
    public Single<String> getStoredSecret() {
        return storage.readPassword();
    }

    @Override
    public Completable authorizeCipher(Cipher authCipher) {

        return Completable.fromAction(() -> useCipher(authCipher))
                .subscribeOn(scheduler);
    }
}
