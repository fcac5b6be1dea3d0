/*
 * Guards app data behind RSA key pairs in the Android Keystore, where the key alias records which
 * PIN is active: "default" when no PIN is set, or "pin_" plus a hex SHA-256 digest of the PIN. The
 * current encrypt and decrypt ciphers are pushed into a BehaviorSubject, and every lock-state
 * query and Flowable is derived from it; an all-null CiphersPair means no key is loaded. Setup,
 * reset and PIN changes first generate the new pair, then delete the other PIN and default keys,
 * and then publish the pair and store its alias. A separate "fingerprint" key pair encrypts the
 * current PIN alias, so a fingerprint-authorised cipher can later recover that alias and unlock
 * without the PIN being typed.
 */
package app.lock.keystore;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import app.data.prefs.PinAliasStore;
import app.util.CollectionUtils;
import app.util.StringSearch;
import app.util.callback.ThrowingCallback;
import app.util.callback.ThrowingFunction;

import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.models.exceptions.InvalidPinException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

import kotlin.text.Charsets;

public
class KeyStorePinLock implements PinLock {

    /**
     * Alias used when no PIN is set; loadCiphers maps it to KeysType.UNLOCKED.
     */
    private static final String DEFAULT_KEY_ALIAS = "default";
    /**
     * Alias of the key pair that wraps the PIN alias for fingerprint unlock; deleteOtherKeys never
     * removes it, because it neither starts with pin_ nor equals the default alias.
     */
    private static final String FINGERPRINT_ENCRYPTION_KEY_ALIAS = "fingerprint";
    private static final String X500_PRINCIPAL = "CN=Demo Vault, O=Example Company";

    private final Context context;
    private final PinAliasStore storage;
    private final CryptoProvider cryptoHelper;
    /**
     * Both branches of the constructor emit, so getValue returns non-null once construction
     * finishes.
     */
    private final BehaviorSubject<CiphersPair> pairSubject = BehaviorSubject.create();

    private String currentAlias;

    public KeyStorePinLock(Context context, PinAliasStore storage, CryptoProvider cryptoHelper) {
        this.context = context;
        this.storage = storage;
        this.cryptoHelper = cryptoHelper;

        String alias = null;
        try {
            // Starts from the default alias whatever alias is stored. When only a PIN key exists,
            // loadCiphers throws InvalidPinException and the catch publishes the empty pair, so
            // the lock reads as not set and locked until unlock.
            currentAlias = alias = pinToAlias(null);
            pairSubject.onNext(loadCiphers(alias));
        } catch (Exception e) {
            // Any failure, including a missing key, still publishes a value, so subscribers and
            // getValue always see one.
            pairSubject.onNext(new CiphersPair(null, null, null));
        }
    }

    /**
     * Returns Object to fit Completable.fromCallable. A null PIN clears the emergency alias;
     * otherwise only the hashed alias is stored, never the PIN itself.
     */
    private Object storePin(String pin) throws Exception {
        if (pin == null) {
            storage.setEmergencyPinAlias(null);
            return null;
        } else {
            String alias = pinToAlias(pin);
            storage.setEmergencyPinAlias(alias);
            return alias;
        }
    }

    /**
     * A missing certificate or entry means no key was made for this alias and is reported as
     * InvalidPinException. Every other failure, including a ClassCastException when the entry is
     * not a private-key entry, is wrapped in CryptoException.
     */
    private CiphersPair loadCiphers(String alias) throws InvalidPinException, CryptoException {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore provider is initialised with load(null), because it takes no
            // stream or password.
            ks.load(null);

            Certificate cert = ks.getCertificate(alias);
            if (cert == null) {
                throw new InvalidPinException();
            }

            KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) ks.getEntry(alias, null);
            if (entry == null) {
                throw new InvalidPinException();
            }
            KeysType type;
            // Only the default alias yields UNLOCKED; every pin_ alias yields PIN, which isLocked
            // and observeLocked treat as locked.
            if (alias.equals(DEFAULT_KEY_ALIAS)) {
                type = KeysType.UNLOCKED;
            } else {
                type = KeysType.PIN;
            }
            return createCiphers(cert.getPublicKey(), entry.getPrivateKey(), type);
        } catch (Exception e) {
            if (e instanceof InvalidPinException) {
                throw (InvalidPinException) e;
            } else {
                throw new CryptoException(null, e);
            }
        }
    }

    /**
     * Prefers the stored alias. When none is stored, for example after reset clears it, this falls
     * back to the default key.
     */
    private String currentAliasOrDefault() {
        String alias = storage.getPinAlias();
        if (alias == null) {
            alias = DEFAULT_KEY_ALIAS;
        }
        return alias;
    }

    private void saveAlias(String alias) {
        storage.setPinAlias(alias);
    }

    /**
     * True only on API 23+ devices whose manufacturer or brand contains no DeviceBlacklist entry,
     * ignoring case. It chooses between the OAEP KeyGenParameterSpec key and the legacy PKCS#1
     * key, and getFingerprintCipher and encryptPinWithFingerprint make the same choice.
     */
    private boolean isSupportedDevice() {
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            for (String brand : DeviceBlacklist.blockedVendors) {
                if (StringSearch.containsIgnoreCase(Build.MANUFACTURER, brand) || StringSearch.containsIgnoreCase(Build.BRAND, brand)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("NewApi")
    @TargetApi(VERSION_CODES.KITKAT)
    private void generateFingerprintKey(boolean keyInvalidateFingerprintChanged) throws CryptoException {
        try {
            AlgorithmParameterSpec algorithmParameterSpec;

            if (isSupportedDevice()) {
                // On supported devices the key allows SHA-256 and SHA-512 OAEP, and it requires
                // user authentication only when the caller's flag is true.
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                        FINGERPRINT_ENCRYPTION_KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                        .setUserAuthenticationRequired(keyInvalidateFingerprintChanged);
                // setInvalidatedByBiometricEnrollment exists from API 24; false keeps the key
                // usable after new fingerprints are enrolled.
                if (VERSION.SDK_INT >= VERSION_CODES.N) {
                    builder.setInvalidatedByBiometricEnrollment(false);
                }
                algorithmParameterSpec = builder.build();

            } else {
                // Generate the key pair for wrapping
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // The legacy spec needs an explicit self-signed certificate, valid for 25 years
                // from now.
                endDate.add(Calendar.YEAR, 25);
                algorithmParameterSpec = new KeyPairGeneratorSpec.Builder(context).setAlias(FINGERPRINT_ENCRYPTION_KEY_ALIAS)
                        .setSubject(new X500Principal(X500_PRINCIPAL))
                        .setSerialNumber(new BigInteger(1024, new Random()))
                        .setStartDate(startDate.getTime())
                        .setEndDate(endDate.getTime())
                        .build();
            }

            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            gen.initialize(algorithmParameterSpec);
            gen.generateKeyPair();
        } catch (Exception e) {
            throw new CryptoException(null, e);
        }
    }

    /**
     * Generates the RSA pair for alias and returns its ciphers. The pin argument only decides the
     * KeysType (null gives UNLOCKED), so callers pass the alias derived from that same pin.
     */
    private CiphersPair generateKeyPair(String alias, String pin) throws CryptoException {
        try {
            X500Principal principal = new X500Principal("CN=Demo Vault, O=Example Company");

            // The two-argument BigInteger constructor gives a non-negative serial in the range 0
            // to 2^1024 - 1.
            BigInteger serial = new BigInteger(1024, new Random());

            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();

            end.add(Calendar.YEAR, 25);

            AlgorithmParameterSpec spec;
            // From API 23 the spec must allow PKCS#1 padding with ECB, matching the
            // RSA/ECB/PKCS1Padding that createCiphers asks for; older releases use
            // KeyPairGeneratorSpec.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                spec =
                        new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setCertificateSubject(principal)
                                .setCertificateSerialNumber(serial)
                                .setCertificateNotBefore(start.getTime())
                                .setCertificateNotAfter(end.getTime())
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                                .build();
            } else {
                spec =
                        new KeyPairGeneratorSpec.Builder(context)
                                .setAlias(alias)
                                .setSubject(principal)
                                .setSerialNumber(serial)
                                .setStartDate(start.getTime())
                                .setEndDate(end.getTime())
                                .build();

            }
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

            gen.initialize(spec);

            KeyPair pair = gen.generateKeyPair();

            KeysType type;
            if (pin == null) {
                type = KeysType.UNLOCKED;
            } else {
                type = KeysType.PIN;
            }

            return createCiphers(pair.getPublic(), pair.getPrivate(), type);
        } catch (Exception e) {
            throw new CryptoException(null, e);
        }
    }

    /**
     * Removes every pin_ key and the default key except alias, and leaves any other aliases alone.
     * For example, with alias pin_ab and entries default, pin_ab and pin_cd, it deletes default
     * and pin_cd.
     */
    private void deleteOtherKeys(String alias) throws CryptoException {
        try {
            List<String> aliases = new ArrayList<>();

            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);

            // Collect the other PIN/default keys, removed once the new pair exists
            Enumeration<String> ksAliases = ks.aliases();
            while (ksAliases.hasMoreElements()) {
                String pinAlias = ksAliases.nextElement();
                if (pinAlias.startsWith("pin_") || DEFAULT_KEY_ALIAS.equals(pinAlias)) {
                    if (!alias.equals(pinAlias)) {
                        aliases.add(pinAlias);
                    }
                }
            }

            // Deletion runs only after enumeration ends, so no entries are removed while the
            // aliases are still being walked.
            for (String pinAlias : aliases) {
                ks.deleteEntry(pinAlias);
            }
        } catch (Exception e) {
            throw new CryptoException(null, e);
        }
    }

    // Key store alias: "pin_" plus the hex SHA-256 hash of the PIN, or the default alias
    private String pinToAlias(String pin) {
        String alias;
        if (pin != null) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                throw new CryptoException(e);
            }
            // Fixing UTF-8 keeps the alias independent of the platform's default charset.
            digest.update(pin.getBytes(Charsets.UTF_8));
            alias = "pin_" + cryptoHelper.toHexString(digest.digest());
        } else {
            alias = DEFAULT_KEY_ALIAS;
        }
        return alias;
    }

    /**
     * The encrypt cipher uses the public key and the decrypt cipher the private key, both RSA with
     * PKCS#1 padding in ECB mode.
     */
    private CiphersPair createCiphers(
            Key publicKey,
            Key privateKey,
            KeysType keysType
    ) throws GeneralSecurityException {
        Cipher inCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        inCipher.init(Cipher.ENCRYPT_MODE, publicKey);

        Cipher outCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        outCipher.init(Cipher.DECRYPT_MODE, privateKey);

        return new CiphersPair(inCipher, outCipher, keysType);
    }

    /**
     * Scans the keystore aliases for the PIN's alias. A keystore failure is printed and reported
     * as false, the same result as an unknown PIN.
     */
    private boolean hasAlias(String pin) {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            String alias = pinToAlias(pin);
            boolean found = false;

            Enumeration<String> allAliases = ks.aliases();
            while (allAliases.hasMoreElements()) {
                String ksAlias = allAliases.nextElement();
                if (ksAlias.equals(alias)) {
                    found = true;
                    break;
                }
            }

            return found;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    private String resolveAlias(String pin) throws Exception {
        return pinToAlias(pin);
    }

    @Override
    public Single<String> observeAlias() {
        // Reads the emergency alias when the Single is subscribed to, not when it is built.
        return Single.fromCallable(storage::getEmergencyPinAlias);
    }

    @Override
    public Completable savePin(String pin) {
        return Completable.fromCallable(() -> storePin(pin));
    }

    @Override
    public void reset() throws Exception {
        // The new default pair is generated before the old keys are deleted, so a failed
        // generation leaves the existing keys in place.
        String alias = pinToAlias(null);
        CiphersPair cs = generateKeyPair(alias, null);
        deleteOtherKeys(alias);
        currentAlias = alias;
        saveAlias(alias);
        pairSubject.onNext(cs);
        // Clears the stored alias after publishing. currentAliasOrDefault still resolves to the
        // default key, and currentAlias keeps "default".
        saveAlias(null);
    }

    @Override
    public Flowable<Boolean> observeNotSet() {
        // True while the published pair has no decrypt cipher, which covers both the constructor's
        // failure case and lock(). LATEST keeps only the newest state for slow consumers.
        return pairSubject.toFlowable(BackpressureStrategy.LATEST).map(pair -> pair.getDecryptCipher() == null);
    }

    /**
     * Builds a decrypt cipher over the fingerprint private key, with padding chosen by
     * isSupportedDevice. On any failure it deletes the fingerprint entry and returns null, which
     * encryptPinWithFingerprint turns into InvalidPinException and a retry.
     */
    @Override
    @TargetApi(VERSION_CODES.KITKAT)
    public Cipher getFingerprintCipher() {
        KeyStore ks = null;
        try {
            ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            PrivateKey key = (PrivateKey) ks.getKey(FINGERPRINT_ENCRYPTION_KEY_ALIAS, null);
            if (key == null) {
                throw new CryptoException("Can't get fingerprint private key", null);
            }

            Cipher cipher;
            if (isSupportedDevice()) {
                cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            } else {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            }
            cipher.init(Cipher.DECRYPT_MODE, key);

            return cipher;
        } catch (Exception e) {
            if (ks != null) {
                try {
                    ks.deleteEntry(FINGERPRINT_ENCRYPTION_KEY_ALIAS);
                } catch (Exception ignored) {

                }
            }
            return null;
        }
    }

    /**
     * A typed PIN counts as valid only if a key exists under its alias.
     */
    @Override
    public boolean hasPin(String pin) {
        return hasAlias(pin);
    }

    @Override
    public Flowable<Boolean> observeLocked() {
        // Anything other than a loaded default key counts as locked: an empty pair and a loaded
        // PIN pair both map to true.
        return pairSubject.toFlowable(BackpressureStrategy.LATEST).map(pair -> pair.getDecryptCipher() == null || pair.getKeysType() != KeysType.UNLOCKED);
    }

    /**
     * A wrong PIN has no key, so loadCiphers throws InvalidPinException before currentAlias, the
     * stored alias or the published pair change.
     */
    @Override
    public void unlock(String pin) throws CryptoException, InvalidPinException {
        String alias = pinToAlias(pin);

        CiphersPair pair = loadCiphers(alias);
        currentAlias = alias;
        saveAlias(alias);
        pairSubject.onNext(pair);
    }

    /**
     * The alias is computed on subscription; resolveAlias only forwards to pinToAlias.
     */
    @Override
    public Single<String> getPinAlias(String pin) {
        return Single.fromCallable(() -> resolveAlias(pin));
    }

    /**
     * Synchronous form of observeLocked, reading the subject's latest value.
     */
    @Override
    public boolean isLocked() {
        CiphersPair cs = pairSubject.getValue();
        return cs.getDecryptCipher() == null || cs.getKeysType() != KeysType.UNLOCKED;
    }

    /**
     * pinData is the output of encryptPinWithFingerprint, so decrypting it yields the UTF-8 alias
     * of the PIN key. The alias is stored before loadCiphers runs, so a failed load leaves it
     * stored while the published pair stays unchanged.
     */
    @Override
    public void unlockWithCipher(Cipher fingerprintCipher, byte[] pinData) throws CryptoException, InvalidPinException {
        try {
            byte[] bytes = fingerprintCipher.doFinal(pinData);
            currentAlias = new String(bytes, Charsets.UTF_8);

            saveAlias(currentAlias);
        } catch (Exception e) {
            throw new CryptoException(null, e);
        }

        CiphersPair pair = loadCiphers(currentAlias);
        pairSubject.onNext(pair);
    }

    /**
     * Works like reset but leaves currentAlias and the stored alias untouched.
     */
    @Override
    public void initDefault() throws CryptoException {
        CiphersPair cs = generateKeyPair(pinToAlias(null), null);
        deleteOtherKeys(pinToAlias(null));
        pairSubject.onNext(cs);
    }

    /**
     * Loads a fresh pair from the keystore on each call, using the stored alias rather than the
     * published pair, so a lock() does not affect it. A missing key throws InvalidPinException.
     */
    public Cipher selectCipher(boolean encrypt) throws InvalidPinException {
        CiphersPair cs = loadCiphers(currentAliasOrDefault());
        return encrypt ? cs.getEncryptCipher() : cs.getDecryptCipher();
    }

    /**
     * Only a PIN pair is dropped. The default pair has no PIN to re-enter, and a null type means
     * the empty pair is already published.
     */
    @Override
    public void lock() {
        CiphersPair cs = pairSubject.getValue();
        if (cs == null) {
            return;
        }
        if (cs.getKeysType() == KeysType.UNLOCKED || cs.getKeysType() == null) {
            return;
        }

        CiphersPair emptyPair = new CiphersPair(null, null, null);
        pairSubject.onNext(emptyPair);
    }

    /**
     * A null oldPin creates a PIN from the unlocked default state. A non-null oldPin changes the
     * PIN, or removes it when newPin is null, which maps to the default alias and an UNLOCKED
     * pair. hasAlias only checks that some key exists for oldPin.
     */
    @Override
    public void changePin(String oldPin, String newPin, ThrowingCallback<Cipher> callback) throws Exception {
        CiphersPair cs = pairSubject.getValue();
        if (cs == null) {
            return;
        }
        if (cs.getDecryptCipher() == null) {
            throw new IllegalStateException("Can't change PIN in Locked state");
        }

        if (oldPin != null) {
            if (cs.getKeysType() == KeysType.UNLOCKED) {
                throw new IllegalStateException("PinLock is not active. Changing/deactivating not allowed");
            }
            if (!hasAlias(oldPin)) {
                throw new IllegalStateException("Old PIN is not valid");
            }
        } else {
            if (cs.getKeysType() != KeysType.UNLOCKED) {
                throw new IllegalStateException("PIN already exists. Creating not allowed");
            }
        }

        String alias = pinToAlias(newPin);

        cs = generateKeyPair(alias, newPin);

        // The callback gets the new encrypt cipher before the old keys are deleted. If it throws,
        // the old key, stored alias and published pair stay as they were, and the new key is left
        // in the keystore.
        callback.accept(cs.getEncryptCipher());

        currentAlias = alias;
        saveAlias(alias);
        deleteOtherKeys(alias);

        pairSubject.onNext(cs);
    }

    @Override
    public boolean needsUnlock() {
        // Same rule as isLocked, with a null check on the subject's value.
        CiphersPair cs = pairSubject.getValue();
        return cs == null || cs.getDecryptCipher() == null || cs.getKeysType() != KeysType.UNLOCKED;
    }

    /**
     * Unlike changePin, this deletes the old keys before the callback runs. Unlike reset, it keeps
     * the default alias stored.
     */
    @Override
    public void resetWithCallback(ThrowingCallback<Cipher> callback) throws Exception {
        String alias = pinToAlias(null);
        CiphersPair cs = generateKeyPair(alias, null);
        deleteOtherKeys(alias);
        currentAlias = alias;
        saveAlias(alias);
        callback.accept(cs.getEncryptCipher());
        pairSubject.onNext(cs);
    }

    @Override
    public Cipher getCipher(boolean isEncrypt) {
        return selectCipher(isEncrypt);
    }

    /**
     * Generates a new fingerprint key and checks that its decrypt cipher can be built. It then
     * encrypts the first pin_ alias with the fingerprint public key and stores that alias as
     * current; the returned bytes are what unlockWithCipher decrypts.
     */
    @Override
    @SuppressLint("NewApi")
    @TargetApi(VERSION_CODES.KITKAT)
    public byte[] encryptPinWithFingerprint(
            boolean keyInvalidateFingerprintChanged,
            boolean supress
    ) throws CryptoException {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            generateFingerprintKey(keyInvalidateFingerprintChanged);
            Cipher fingerprintCipher = getFingerprintCipher();
            if (fingerprintCipher == null) {
                throw new InvalidPinException();
            }

            Cipher cipher;
            String currentAlias = null;
            Enumeration<String> allAliases = ks.aliases();
            while (allAliases.hasMoreElements()) {
                String ksAlias = allAliases.nextElement();
                // Takes the first pin_ alias the keystore lists. With no PIN set this throws, and
                // the catch wraps the error without retrying.
                if (ksAlias.startsWith("pin_")) {
                    currentAlias = ksAlias;
                    break;
                }
            }
            if (currentAlias == null) {
                throw new IllegalStateException("Can't find key alias for current pin");
            }

            if (isSupportedDevice()) {
                Certificate cert = ks.getCertificate(FINGERPRINT_ENCRYPTION_KEY_ALIAS);
                if (cert == null) {
                    throw new KeyPermanentlyInvalidatedException("Fingerprint key not found");
                }
                PublicKey publicKey = cert.getPublicKey();

                // Rebuild the public key from its encoded form before using it
                X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKey.getEncoded());
                KeyFactory keyFactory = KeyFactory.getInstance(publicKey.getAlgorithm());
                PublicKey key = keyFactory.generatePublic(x509EncodedKeySpec);

                // OAEP uses SHA-256 for the message digest and SHA-1 for MGF1.
                OAEPParameterSpec spec = new OAEPParameterSpec(
                        KeyProperties.DIGEST_SHA256,
                        "MGF1",
                        MGF1ParameterSpec.SHA1,
                        PSource.PSpecified.DEFAULT);

                cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key, spec);
            } else {
                Certificate cert = ks.getCertificate(FINGERPRINT_ENCRYPTION_KEY_ALIAS);
                if (cert == null) {
                    throw new InvalidPinException();
                }

                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, cert.getPublicKey());
            }


            this.currentAlias = currentAlias;
            saveAlias(currentAlias);

            return cipher.doFinal(currentAlias.getBytes(Charsets.UTF_8));
        } catch (Exception e) {
            // Retries only when supress is false and the error is InvalidPinException or, on API
            // 23+, KeyPermanentlyInvalidatedException. The retry passes true, so at most one
            // second attempt runs; for example, an invalidated key on API 28 is regenerated once,
            // and the same error again is wrapped in CryptoException.
            if (supress ||
                    (
                            (VERSION.SDK_INT < VERSION_CODES.M ||
                                    !(e instanceof KeyPermanentlyInvalidatedException)) &&
                                    !(e instanceof InvalidPinException)))
                throw new CryptoException(null, e);
            else {
                // Regenerate the fingerprint key and retry once
                generateFingerprintKey(keyInvalidateFingerprintChanged);
                return encryptPinWithFingerprint(keyInvalidateFingerprintChanged, true);
            }
        }
    }

    /**
     * Loads the pair of the first pin_ alias and hands its decrypt cipher to the caller's check. A
     * missing PIN key or any other failure, including one thrown by the check, yields false.
     */
    @Override
    public boolean verifyCipher(ThrowingFunction<Cipher, Boolean> cipherProvider) {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);

            String currentAlias = null;
            Enumeration<String> allAliases = ks.aliases();
            while (allAliases.hasMoreElements()) {
                String ksAlias = allAliases.nextElement();
                if (ksAlias.startsWith("pin_")) {
                    currentAlias = ksAlias;
                    break;
                }
            }
            if (currentAlias == null) {
                throw new IllegalStateException("Can't find key alias for current pin");
            }

            CiphersPair ciphers = loadCiphers(currentAlias);
            return cipherProvider.apply(ciphers.getDecryptCipher());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Substrings matched against Build.MANUFACTURER and Build.BRAND; a device matching any entry
     * counts as unsupported.
     */
    interface DeviceBlacklist {
        List<String> blockedVendors = CollectionUtils.singletonArrayList("xiaomi");
    }

}
