package app.data.source;

import app.crypt.params.PublicKeys;
import app.container.model.ContainerKeys;
import app.crypto.keys.SecureKeys;

import com.cysavio.secureapp.data.models.exceptions.NoPublicKeysException;
import com.cysavio.secureapp.data.models.exceptions.NoSecureKeysException;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public interface KeyVault {

    boolean isInitialized();

    void initKeys() throws NoPublicKeysException, NoSecureKeysException;

    void refreshKeys() throws NoPublicKeysException, NoSecureKeysException;

    SecureKeys getSecureKeyStore() throws NoSecureKeysException;

    PublicKeys getPublicKeyStore() throws NoPublicKeysException;

    boolean hasKeys();

    void generateKeys(String password) throws GeneralSecurityException, IOException;

    /**
     * Takes the old and new password together with a setup-complete flag, and declares a plain
     * Exception.
     */
    void storeKeys(String oldPassword, String newPassword, boolean isSetupComplete) throws Exception;

    ContainerKeys loadKeyMaterial(String password) throws NoPublicKeysException, NoSecureKeysException;

    /**
     * Unlike loadKeyMaterial, this declares no checked exception.
     */
    ContainerKeys createKeyMaterial(String password);

    ContainerKeys getKeyMaterial() throws NoPublicKeysException, NoSecureKeysException;

    void setKeyMaterial(ContainerKeys keyMaterial);

    ContainerKeys getCurrentKeyMaterial();

    void wipeSession();

    Flowable<Boolean> observeHasPassword();

    Flowable<Boolean> observeLocked();

    Flowable<Boolean> observeUnlocked();

    Flowable<Integer> getFailedAttempts();

    boolean isLocked();

    boolean verifyPassword(String password) throws NoPublicKeysException, NoSecureKeysException;

    boolean matchesHash(String password);

    Single<String> encryptPassword(String password);

    Single<String> readPassword();

    Completable setPassword(String password);

    Completable clearKeys();

    void unlockVault(String password) throws Exception;

    void setAutoLock(boolean isAutoLock);

    void lock();

    void resetCipher();

    /**
     * Pairs with getCipher and resetCipher to hold one Cipher at a time.
     */
    void setCipher(Cipher cipher);

    Cipher getCipher();
}
