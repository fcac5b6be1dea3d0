/*
 * Implements KeyVault over a key-value table, keeping the current public parameters and the
 * cipher-wrapped secret keys as Base64 strings under fixed keys, with "prev_" and "old_" slots
 * used during key rotation. PIN handling, locking and fingerprint ciphers are delegated to the
 * PinLock. Reads decode Base64 and unwrap through KeyWrapper with a cipher from the authenticator;
 * writes encode the other way and run inside a database transaction. loadKeyMaterial writes new
 * current keys and copies the replaced pair into prev; refreshKeys moves prev to old; initKeys
 * restores prev as current; wipeSession deletes old. Two BehaviorProcessors publish a count tied
 * to the PIN length and whether fingerprint unlock data is available.
 */
package app.keystore;

import android.util.Pair;

import app.settings.remote2.SecuritySettings;
import app.util.CollectionUtils;
import app.crypt.params.PublicKeys;
import app.container.model.ContainerKeys;
import app.crypto.keys.SecureKeys;
import app.data.source.KeyVault;
import app.lock.keystore.PinLock;
import app.data.container.local.SecuritySettingsRepository;

import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.models.exceptions.InvalidPasswordException;
import com.cysavio.secureapp.data.models.exceptions.InvalidPinException;
import com.cysavio.secureapp.data.models.exceptions.NoPublicKeysException;
import com.cysavio.secureapp.data.models.exceptions.NoSecureKeysException;
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import com.cysavio.secureapp.data.source.local.db.dao.InfoDao;
import com.cysavio.secureapp.data.source.local.db.entity.KeyValueEntity;
import com.cysavio.secureapp.domain.models.exceptions.SecureKeysLockedException;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.Single;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public class SecureKeyStore implements KeyVault {

    /**
     * Slots for the current pair: the 37-byte public record and the encrypted 80-byte secret
     * record, each stored as Base64.
     */
    private static final String PUBLIC_KEYSTORE_KEY = "keys_public";
    private static final String SECURE_KEYSTORE_KEY = "keys_secure";

    /**
     * Filled by refreshKeys, read by getCurrentKeyMaterial and deleted by wipeSession.
     */
    private static final String OLD_PUBLIC_KEYSTORE_KEY = "old_" + PUBLIC_KEYSTORE_KEY;
    private static final String OLD_SECURE_KEYSTORE_KEY = "old_" + SECURE_KEYSTORE_KEY;

    /**
     * Filled by loadKeyMaterial with the pair it replaces; consumed by refreshKeys or initKeys,
     * each of which deletes it afterwards.
     */
    private static final String PREV_PUBLIC_KEYSTORE_KEY =  "prev_" + PUBLIC_KEYSTORE_KEY;
    private static final String PREV_SECURE_KEYSTORE_KEY = "prev_" + SECURE_KEYSTORE_KEY;

    /**
     * Holds the Base64 of the PIN encrypted for fingerprint unlock; written by setAutoLock and
     * read by setCipher.
     */
    private static final String FINGERPRINT_KEY = "fingerprint";



    private final PinLock authenticator;
    private final InfoDao storage;
    private final CryptoProvider encoder;
    private final SecuritySettingsRepository settingsStore;
    private final ContainerDatabase database;

    /**
     * Starts at 4 and is later replaced by the saved PIN length, or by the new PIN length in
     * storeKeys; getFailedAttempts exposes it with only the latest value kept under backpressure.
     */
    private final BehaviorProcessor<Integer> attemptsSubject = BehaviorProcessor.create();

    /**
     * Seeded with false and only ever given Boolean values, so the getValue calls that unbox it in
     * isInitialized, unlockVault and storeKeys do not meet null.
     */
    private final BehaviorProcessor<Boolean> fingerprintSubject = BehaviorProcessor.createDefault(false);

    /**
     * lock2 guards the encrypting doFinal in encodeKeyPair, and lock3 guards each decrypting
     * unwrapSecureKeys call, so a cipher from the authenticator is not driven by two threads at
     * once through these paths.
     */
    private final Object lock2 = new Object();
    private final Object lock3 = new Object();

    public SecureKeyStore(ContainerDatabase db,
                          InfoDao storage,
                          SecuritySettingsRepository settingsStore,
                          PinLock authenticator,
                          CryptoProvider encoder) {
        this.database = db;
        this.storage = storage;
        this.settingsStore = settingsStore;
        this.authenticator = authenticator;
        this.encoder = encoder;
        // Seeding happens before the asynchronous settings load, so subscribers get 4 at once even
        // if the load never emits.
        attemptsSubject.onNext(4);
        // Runs on the io scheduler. When settings exist, their PIN length replaces the seed; when
        // they are null, the Single never emits and the seed stays; an error resets the value to
        // 4.
        Single.create(
                emitter -> {
                    SecuritySettings settings = settingsStore.getSettings();
                    if (settings != null) {
                        emitter.onSuccess(settings.getPinLength());
                    }
                }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .cast(Integer.class)
                .subscribe(attemptsSubject::onNext,
                        this::resetAttempts);
        // Fingerprint availability is computed off the calling thread; an error clears the
        // fingerprint state through resetCipher.
        Single.fromCallable(this::tryFingerprintUnlock)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(fingerprintSubject::onNext,
                        this::onFingerprintError);
    }

    /**
     * Returns true only when the authenticator needs unlocking, a fingerprint record exists and a
     * fingerprint cipher can be had; getCipher also clears the record when no cipher is returned.
     */
    private boolean tryFingerprintUnlock() {
        if (!authenticator.needsUnlock()) return false;

        if (this.storage.findByKey(FINGERPRINT_KEY) == null) return false;

        if (getCipher() == null) return false;

        return true;
    }

    private void resetAttempts(Throwable throwable) throws Exception {
        attemptsSubject.onNext(4);
    }

    private void onFingerprintError(Throwable throwable) throws Exception {
        resetCipher();
    }

    private void clearFingerprint() {
        this.storage.deleteByKey(FINGERPRINT_KEY);
    }

    private void clearOldKeys() {
        this.storage.deleteByKey(OLD_PUBLIC_KEYSTORE_KEY);
        this.storage.deleteByKey(OLD_SECURE_KEYSTORE_KEY);
    }

    private void deleteCurrentKeys() {
        this.storage.deleteByKey(PUBLIC_KEYSTORE_KEY);
        this.storage.deleteByKey(SECURE_KEYSTORE_KEY);
    }

    /**
     * Copies the prev pair into the old slots, then removes the prev slots; refreshKeys runs it
     * inside one transaction.
     */
    private void archiveKeys(KeyValueEntity oldPublic, KeyValueEntity oldSecure) {
        this.storage.insert(new KeyValueEntity(OLD_PUBLIC_KEYSTORE_KEY, oldPublic.getValue()));
        this.storage.insert(new KeyValueEntity(OLD_SECURE_KEYSTORE_KEY, oldSecure.getValue()));
        this.storage.deleteByKey(PREV_PUBLIC_KEYSTORE_KEY);
        this.storage.deleteByKey(PREV_SECURE_KEYSTORE_KEY);
    }

    /**
     * Makes the prev pair current again, then deletes the prev slots.
     */
    private void restoreFromPrevious(KeyValueEntity prevPublic, KeyValueEntity prevSecure) {
        storeKeyPairInBackground(prevPublic.getValue(), prevSecure.getValue());
        this.storage.deleteByKey(PREV_PUBLIC_KEYSTORE_KEY);
        this.storage.deleteByKey(PREV_SECURE_KEYSTORE_KEY);
    }

    private void savePreviousKeys(KeyValueEntity publicKey, KeyValueEntity secureKey) {
        this.storage.insert(new KeyValueEntity(PREV_PUBLIC_KEYSTORE_KEY, publicKey.getValue()));
        this.storage.insert(new KeyValueEntity(PREV_SECURE_KEYSTORE_KEY, secureKey.getValue()));
    }

    private void storeKeyPair(String publicKey, String secureKey) {
        this.storage.insert(new KeyValueEntity(PUBLIC_KEYSTORE_KEY, publicKey));
        this.storage.insert(new KeyValueEntity(SECURE_KEYSTORE_KEY, secureKey));
    }

    /**
     * A null key set means there was no stored material to carry over, so nothing is written.
     */
    private void saveKeysIfPresent(ContainerKeys keys, Cipher cipher)
            throws CryptoException, SecureKeysLockedException {
        if (keys != null) wrapAndStoreKeys(keys, cipher);
    }

    private void storeKeyPairInBackground(String publicKeys, String secureKeys) {
        database.runInTransaction(() -> storeKeyPair(publicKeys, secureKeys));
    }

    private void reencryptKeys(ContainerKeys decryptedMaterial, Cipher encoderCipher) throws Exception {
        wrapAndStoreKeys(decryptedMaterial, encoderCipher);
    }

    /**
     * Decrypts the stored secret record with the cipher supplied by verifyCipher and compares the
     * encryption and MAC keys byte for byte with those derived from the PIN; the IV is not
     * compared.
     */
    private Boolean verifyKeys(ContainerKeys keys, Cipher decoderCipher) throws Exception {
        KeyValueEntity secure = this.storage.findByKey(SECURE_KEYSTORE_KEY);
        if (secure == null) throw new NoSecureKeysException();
        byte[] keyStoreData = this.encoder.fromBase64String(secure.getValue());
        SecureKeys secure1 = KeyWrapper.unwrapSecureKeys(keyStoreData, decoderCipher);
        return Arrays.equals(
                secure1.getEncryptionKey().getValue(),
                keys.getSecure().getEncryptionKey().getValue()) &&
                Arrays.equals(
                        secure1.getMacKey().getValue(),
                        keys.getSecure().getMacKey().getValue()
                );
    }

    @Override
    public SecureKeys getSecureKeyStore() throws NoSecureKeysException, SecureKeysLockedException {
        KeyValueEntity secureKs = this.storage.findByKey(SECURE_KEYSTORE_KEY);
        if (secureKs == null) throw new NoSecureKeysException();
        Cipher cipher = authenticator.getCipher(false);
        if (cipher == null) {
            throw new SecureKeysLockedException();
        }
        try {
            byte[] secureKeys = this.encoder.fromBase64String(secureKs.getValue());
            synchronized (lock3) {
                return KeyWrapper.unwrapSecureKeys(secureKeys, cipher);
            }
        } catch (CryptoException e) {
            throw new NoSecureKeysException(e);
        }
    }

    @Override
    public PublicKeys getPublicKeyStore() throws NoPublicKeysException {
        // When the public record is missing, the current pair is deleted too, so no secret record
        // is left without its parameters.
        KeyValueEntity publicKs = this.storage.findByKey(PUBLIC_KEYSTORE_KEY);
        if (publicKs == null) {
            deleteKeys();
            throw new NoPublicKeysException();
        }
        try {
            return KeyWrapper.wrapPublicKeys(this.encoder.fromBase64String(publicKs.getValue()));
        } catch (CryptoException e) {
            throw new NoPublicKeysException(e);
        }
    }

    @Override
    public void setAutoLock(boolean purchase) throws CryptoException {
        // Stores the PIN encrypted for fingerprint unlock and then publishes true, so
        // observeHasPassword and isInitialized report fingerprint unlock as available.
        byte[] fingerprint = this.authenticator.encryptPinWithFingerprint(true, false);
        String base64String = encoder.toBase64String(fingerprint);
        this.storage.insert(new KeyValueEntity(FINGERPRINT_KEY, base64String));
        fingerprintSubject.onNext(true);
    }

    @Override
    public void initKeys() throws NoPublicKeysException, NoSecureKeysException {
        // Both prev records must exist; if either is missing an exception is thrown and nothing is
        // changed.
        KeyValueEntity prevPublic = this.storage.findByKey(PREV_PUBLIC_KEYSTORE_KEY);
        if (prevPublic == null) throw new NoPublicKeysException();
        KeyValueEntity prevSecure = this.storage.findByKey(PREV_SECURE_KEYSTORE_KEY);
        if (prevSecure == null) throw new NoSecureKeysException();
        database.runInTransaction(()-> restoreFromPrevious(prevPublic, prevSecure));
    }

    @Override
    public boolean verifyPassword(String password)
            throws NoPublicKeysException,
            SecureKeysLockedException,
            NoSecureKeysException,
            CryptoException {
        // Derives keys from the given password using the stored salt, rounds and IV, and returns
        // true only when both derived keys equal the stored ones byte for byte.
        ContainerKeys previous = getKeyMaterial();
        ContainerKeys temp = ContainerKeys.createFromParts(
                password,
                previous.getPublicKeys().getSalt().getValue(),
                previous.getPublicKeys().getRounds().getValue(),
                previous.getPublicKeys().getIv().getValue(),
                false,
                encoder
        );
        return Arrays.equals(
                previous.getSecure().getEncryptionKey().getValue(),
                temp.getSecure().getEncryptionKey().getValue()
        ) &&
        Arrays.equals(
                previous.getSecure().getMacKey().getValue(),
                temp.getSecure().getMacKey().getValue()
        );
    }

    /**
     * Removes both current records in one transaction; the prev and old slots are left in place.
     */
    public void deleteKeys() {
        database.runInTransaction(this::deleteCurrentKeys);
    }

    @Override
    public Single<String> readPassword() {
        return authenticator.observeAlias();
    }

    @Override
    public io.reactivex.Completable setPassword(String s) {
        return authenticator.savePin(s);
    }

    @Override
    public io.reactivex.Completable clearKeys() {
        return io.reactivex.Completable.fromAction(authenticator::reset);
    }

    @Override
    public Flowable<Boolean> observeUnlocked() {
        return authenticator.observeNotSet().observeOn(io.reactivex.schedulers.Schedulers.computation());
    }

    /**
     * When no fingerprint cipher is available, it publishes false and deletes the fingerprint
     * record on a separate thread, so the caller does not wait on the database.
     */
    @Override
    public Cipher getCipher() {
        Cipher cipher = this.authenticator.getFingerprintCipher();
        if (cipher == null) {
            fingerprintSubject.onNext(false);
            Executors.newSingleThreadExecutor().execute(this::clearFingerprint);
        }
        return cipher;
    }

    @Override
    public boolean matchesHash(String hash) {
        return authenticator.hasPin(hash);
    }

    @Override
    public Flowable<Boolean> observeLocked() {
        return authenticator.observeLocked();
    }

    @Override
    public void generateKeys(String s) throws CryptoException, GeneralSecurityException, IOException, InvalidPinException {
        authenticator.unlock(s);
    }

    @Override
    public Single<String> encryptPassword(String password) {
        return authenticator.getPinAlias(password);
    }

    @Override
    public boolean hasKeys() {
        return authenticator.isLocked();
    }

    @Override
    public void setCipher(Cipher decoderCipher) throws IllegalStateException, InvalidPinException, CryptoException {
        KeyValueEntity ksPin = this.storage.findByKey(FINGERPRINT_KEY);
        // setAutoLock must have stored the fingerprint record first; otherwise
        // IllegalStateException is thrown.
        if (ksPin == null) throw new IllegalStateException("Fingerprint data not saved");
        byte[] keyStoreData = this.encoder.fromBase64String(ksPin.getValue());
        try {
            authenticator.unlockWithCipher(decoderCipher, keyStoreData);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetCipher() {
        // Publishes false so fingerprint unlock is reported as off, then removes the fingerprint
        // entry through the cache DAO.
        fingerprintSubject.onNext(false);
        database.getCacheDao().deleteByKey(FINGERPRINT_KEY);
    }

    @Override
    public void lock() {
        authenticator.lock();
    }

    @Override
    public Flowable<Integer> getFailedAttempts() {
        return attemptsSubject.onBackpressureLatest();
    }

    @Override
    public boolean isLocked() {
        return authenticator.needsUnlock();
    }

    @Override
    public void unlockVault(String pin) throws Exception {
        // Keys derived from the PIN must match the stored secret keys under the cipher given by
        // verifyCipher, otherwise InvalidPasswordException is thrown. Only after that does
        // resetWithCallback re-encrypt the same material with the cipher it supplies. Fingerprint
        // data is then dropped if it was marked available.
        PublicKeys publicKeys = getPublicKeyStore();
        ContainerKeys temp = ContainerKeys.createFromParts(
                pin,
                publicKeys.getSalt().getValue(),
                publicKeys.getRounds().getValue(),
                publicKeys.getIv().getValue(),
                false,
                encoder
        );
        if (!authenticator.verifyCipher(cipher -> verifyKeys(temp, cipher)))
            throw new InvalidPasswordException();
        authenticator.resetWithCallback(cipher -> reencryptKeys(temp, cipher));
        if (fingerprintSubject.getValue()) resetCipher();
    }

    @Override
    public Flowable<Boolean> observeHasPassword() {
        return fingerprintSubject.onBackpressureLatest();
    }

    @Override
    public void refreshKeys() throws NoPublicKeysException, NoSecureKeysException {
        KeyValueEntity publicKey = this.storage.findByKey(PREV_PUBLIC_KEYSTORE_KEY);
        if (publicKey == null) throw new NoPublicKeysException();
        KeyValueEntity secureKey = this.storage.findByKey(PREV_SECURE_KEYSTORE_KEY);
        if (secureKey == null) throw new NoSecureKeysException();
        database.runInTransaction(() -> archiveKeys(publicKey, secureKey));
    }

    @Override
    public void storeKeys(String oldPassword, String newPassword, boolean purchase) throws Exception {
        // The current material is read first, with the cipher valid before the PIN changes. A
        // missing secret record leaves it null, so the first PIN setup stores nothing; other
        // exceptions propagate.
        ContainerKeys currentMaterial = null;
        try {
            currentMaterial = getKeyMaterial();
        } catch (NoSecureKeysException e) {
            // no stored secure keys yet
        }
        final ContainerKeys finalCurrentMaterial = currentMaterial;
        // changePin calls back with the cipher for the new PIN, and the loaded material is
        // re-wrapped with that cipher.
        authenticator.changePin(oldPassword, newPassword, cipher -> saveKeysIfPresent(finalCurrentMaterial, cipher));
        // A null new PIN falls back to 4; for "123456" the value 6 is published and saved as the
        // PIN length.
        int length = newPassword != null ? newPassword.length() : 4;
        attemptsSubject.onNext(length);
        SecuritySettings settings = settingsStore.getSettings();
        if (settings == null) {
            // When no settings exist, defaults are created so that the PIN length can still be
            // saved.
            settings = SecuritySettings.defaultSettings();
        }
        settings.setPinLength(length);
        settingsStore.saveSettings(settings);
        // With fingerprint unlock on, a new PIN re-encrypts the fingerprint record, while a null
        // PIN removes it.
        if (fingerprintSubject.getValue())
            if (newPassword != null) {
                setAutoLock(purchase);
            } else {
                resetCipher();
            }
    }

    /**
     * Returns the Base64 public record as first and the Base64 encrypted secret record as second;
     * a null cipher means the vault is locked.
     */
    private Pair<String,String> encodeKeyPair(ContainerKeys keys, Cipher encryptionCipher)
            throws SecureKeysLockedException, CryptoException {
        if (encryptionCipher == null) {
            throw new SecureKeysLockedException();
        }
        byte[] data;
        synchronized (lock2) {
            data = KeyWrapper.unwrapKeys(keys.getSecure(), encryptionCipher);
        }
        final String secureBase64 = this.encoder.toBase64String(data);
        final byte[] publicWrapperKeys = KeyWrapper.wrapKeys(keys.getPublicKeys());
        final String publicBase64 = this.encoder.toBase64String(publicWrapperKeys);
        return new Pair<>(publicBase64, secureBase64);
    }

    private void wrapAndStoreKeys(ContainerKeys keys, Cipher encryptionCipher)
            throws CryptoException, SecureKeysLockedException {
        // The secret and public IVs must be equal before anything is written; the
        // IllegalArgumentException is unchecked and not declared.
        if (!Arrays.equals(keys.getSecure().getIv().getValue(), keys.getPublicKeys().getIv().getValue())) {
            throw new IllegalArgumentException("SecureKeys.IV and PublicKeys.IV must be equal");
        }
        Pair<String, String> rslt = encodeKeyPair(keys, encryptionCipher);
        // The pair is written in one transaction, so the public and secret records are replaced
        // together.
        storeKeyPairInBackground(rslt.first, rslt.second);
    }

    @Override
    public ContainerKeys getKeyMaterial() throws NoPublicKeysException, NoSecureKeysException, SecureKeysLockedException {
        // Both current records are fetched in one query and then picked out by key.
        final List<KeyValueEntity> keyStoreData = this.storage.findByKeys(CollectionUtils.arrayListOf(PUBLIC_KEYSTORE_KEY, SECURE_KEYSTORE_KEY));
        if (keyStoreData == null) {
            deleteKeys();
            throw new NoPublicKeysException();
        }
        KeyValueEntity publicKs = CollectionUtils.findFirst(keyStoreData, keyValueEntity -> keyValueEntity.getKey().equals(PUBLIC_KEYSTORE_KEY));
        if (publicKs == null) {
            deleteKeys();
            throw new NoPublicKeysException();
        }
        PublicKeys publicKeys;
        try {
            publicKeys = KeyWrapper.wrapPublicKeys(this.encoder.fromBase64String(publicKs.getValue()));
        } catch (CryptoException e) {
            throw new NoPublicKeysException(e);
        }
        KeyValueEntity secureKs = CollectionUtils.findFirst(keyStoreData, keyValueEntity -> keyValueEntity.getKey().equals(SECURE_KEYSTORE_KEY));
        // Unlike a missing public record, a missing secret record does not delete anything.
        if (secureKs == null) {
            throw new NoSecureKeysException();
        }
        Cipher cipher = authenticator.getCipher(false);
        if (cipher == null) {
            throw new SecureKeysLockedException();
        }
        SecureKeys secure;
        try {
            byte[] secureKeys = this.encoder.fromBase64String(secureKs.getValue());
            synchronized (lock3) {
                secure = KeyWrapper.unwrapSecureKeys(secureKeys, cipher);
            }
        } catch (Exception e) {
            throw new NoSecureKeysException(e);
        }
        return new ContainerKeys(secure, publicKeys);
    }

    @Override
    public void setKeyMaterial(ContainerKeys m) throws CryptoException, SecureKeysLockedException {
        // Write paths ask the authenticator for a cipher with true, and read paths use false.
        Cipher cipher = authenticator.getCipher(true);
        wrapAndStoreKeys(m, cipher);
    }

    @Override
    public boolean isInitialized() {
        return fingerprintSubject.getValue();
    }

    @Override
    public ContainerKeys loadKeyMaterial(String password) throws NoPublicKeysException, NoSecureKeysException, CryptoException, SecureKeysLockedException {
        // An existing current pair is required, since it is copied into the prev slots after new
        // keys are written.
        KeyValueEntity publicEntity = this.storage.findByKey(PUBLIC_KEYSTORE_KEY);
        if (publicEntity == null) throw new NoPublicKeysException();
        KeyValueEntity secureEntity = this.storage.findByKey(SECURE_KEYSTORE_KEY);
        if (secureEntity == null) throw new NoSecureKeysException();
        // Fresh keys from the password replace the current pair, and the entities read above,
        // which still hold the old values, go into the prev slots.
        ContainerKeys keys = ContainerKeys.create(password, encoder);
        Cipher enc = authenticator.getCipher(true);
        Pair<String,String> encoded = encodeKeyPair(keys, enc);
        storeKeyPairInBackground(encoded.first, encoded.second);
        database.runInTransaction(() -> savePreviousKeys(publicEntity, secureEntity));
        return keys;
    }

    @Override
    public ContainerKeys getCurrentKeyMaterial() {
        // Reads the old slots, returning null instead of throwing when a record is missing, cannot
        // be parsed, the vault is locked or decryption fails.
        KeyValueEntity publicKs = this.storage.findByKey(OLD_PUBLIC_KEYSTORE_KEY);
        if (publicKs == null) {
            return null;
        }
        KeyValueEntity secureKs = this.storage.findByKey(OLD_SECURE_KEYSTORE_KEY);
        if (secureKs == null) {
            return null;
        }
        PublicKeys publicKeys;
        try {
            publicKeys = KeyWrapper.wrapPublicKeys(this.encoder.fromBase64String(publicKs.getValue()));
        } catch (CryptoException e) {
            return null;
        }
        Cipher cipher = authenticator.getCipher(false);
        if (cipher == null) {
            return null;
        }
        SecureKeys secure;
        try {
            byte[] secureKeys = this.encoder.fromBase64String(secureKs.getValue());
            synchronized (lock3) {
                secure = KeyWrapper.unwrapSecureKeys(secureKeys, cipher);
            }
        } catch (Exception e) {
            return null;
        }
        return new ContainerKeys(secure, publicKeys);
    }

    @Override
    public void wipeSession() {
        database.runInTransaction(this::clearOldKeys);
    }

    @Override
    public ContainerKeys createKeyMaterial(String password) throws CryptoException, SecureKeysLockedException {
        ContainerKeys containerKeys = ContainerKeys.create(password, encoder);
        // The authenticator is initialised before setKeyMaterial asks it for the encrypting
        // cipher.
        authenticator.initDefault();
        setKeyMaterial(containerKeys);
        return containerKeys;
    }

}
