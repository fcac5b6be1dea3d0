/*
 * Implements AuthRepository over a local sync store and a key vault. login re-encrypts every
 * stored item and pending file record from the current secure keys to keys derived from a new
 * password. It then merges those records back and refreshes or reinitialises the keys depending on
 * the merge result. logout and login run on the injected scheduler, while the Single-returning
 * calls and verifyPassword run on whatever thread subscribes. An erase flag kept in
 * EraseDataPreferences is written by setEnabled and read first by getAccount.
 */
package app.data.repository.impl;

import app.container.model.ContainerItem;
import app.container.model.ContainerKeys;
import app.container.model.FileContainerItem;
import app.crypt.ElementSerializer;
import app.crypt.ItemMetaCrypter;
import app.crypt.ItemReencrypter;
import app.crypto.keys.SecureKeys;
import app.data.source.KeyVault;
import app.data.source.LocalSyncStore;
import app.util.StringMatchers;
import app.photos.media.element.EraseStatus;
import cloud.rendalia.AuthRepository;

import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.models.exceptions.InvalidPasswordException;
import com.cysavio.secureapp.data.models.exceptions.InvalidPinException;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.Iterator;
import java.util.List;

public class SecuritySettingsImpl implements AuthRepository {
    private final CryptoProvider cryptoManager;
    private final EraseDataPreferences eraseDataPreferences;
    private final ItemReencrypter elementReencryptor;
    private final ElementSerializer fileReencryptor;
    private final KeyVault secureStore;
    private final Scheduler scheduler;
    private final LocalSyncStore store;

    public SecuritySettingsImpl(LocalSyncStore localSyncStore, KeyVault keyVault, CryptoProvider cryptoProvider,
                                Scheduler scheduler, EraseDataPreferences eraseDataPreferences, ItemReencrypter cryptoElement,
                                ElementSerializer cryptoFileElement, ItemMetaCrypter itemMetaCrypter) {
        this.store = localSyncStore;
        this.secureStore = keyVault;
        this.cryptoManager = cryptoProvider;
        this.scheduler = scheduler;
        this.eraseDataPreferences = eraseDataPreferences;
        this.elementReencryptor = cryptoElement;
        this.fileReencryptor = cryptoFileElement;
    }

    private void checkPasswordAndClearQueue(String str) throws Exception {
        // New key material is made from the password (a random one for null) and stored; the sync
        // queue is cleared only if that returns without throwing.
        this.secureStore.createKeyMaterial(str).clear();
        this.store.clearSyncQueue();
    }

    /**
     * While the erase flag is set, this returns ERASE_DATA_INTERRUPTED without touching the vault.
     * Otherwise it reads the key material. Both success and InvalidPinException give EXISTS, and
     * any other exception reaches the Single as an error.
     */
    private EraseStatus loadEraseStatus() throws Exception {
        if (this.eraseDataPreferences.isEraseData()) {
            return EraseStatus.ERASE_DATA_INTERRUPTED;
        }
        try {
            this.secureStore.getKeyMaterial();
        } catch (InvalidPinException unused) {
            return EraseStatus.EXISTS;
        }
        return EraseStatus.EXISTS;
    }

    /**
     * Reports whether the vault's public key store marks the password as generated.
     */
    private Boolean fetchLoggedIn() throws Exception {
        return this.secureStore.getPublicKeyStore().isPasswordGenerated();
    }

    // Re-encrypts all stored items from the current keys to the keys of the new password.
    private void updatePassword(String oldPassword, String newPassword) throws Exception {
        ContainerKeys keyMaterial = this.secureStore.getKeyMaterial();
        // The old password is checked only when the current password was not generated. An empty
        // old password fails with "old password required" before any verification is attempted.
        if (!keyMaterial.getPublicKeys().isPasswordGenerated()) {
            if (StringMatchers.isEmpty(oldPassword)) {
                throw new InvalidPasswordException("old password required");
            } else if (!this.secureStore.verifyPassword(oldPassword)) {
                throw new InvalidPasswordException();
            }
        }
        // The current secure keys are taken before the new password's key material is loaded, so
        // that both key sets are in hand for the re-encryption.
        SecureKeys secure = keyMaterial.getSecure();
        List<ContainerItem> items = this.store.getItems();
        SecureKeys secure2 = this.secureStore.loadKeyMaterial(newPassword).getSecure();
        // The return value is ignored because it is the same list passed in. That list is what
        // mergeRecords receives, so the re-encryption has to act on those item objects.
        reencryptItems(items, secure, secure2);
        List<FileContainerItem> pendingRecords = this.store.getPendingRecords();
        reencryptFileItems(pendingRecords, secure, secure2);
        // If mergeRecords returns true, refreshKeys is called; if it returns false, initKeys is
        // called instead.
        if (this.store.mergeRecords(items, pendingRecords)) {
            this.secureStore.refreshKeys();
        } else {
            this.secureStore.initKeys();
        }
    }

    /**
     * Re-encrypts each item in place from the first key set to the second. If reencrypt throws,
     * the loop stops and items already handled stay re-encrypted.
     */
    private List<ContainerItem> reencryptItems(List<ContainerItem> list, SecureKeys secureKeys, SecureKeys secureKeys2) {
        Iterator<ContainerItem> it = list.iterator();
        while (it.hasNext()) {
            this.elementReencryptor.reencrypt(it.next(), secureKeys, secureKeys2);
        }
        return list;
    }

    /**
     * Does the same for file records through the file serializer, with the same stop-on-exception
     * behaviour.
     */
    private List<FileContainerItem> reencryptFileItems(List<FileContainerItem> list, SecureKeys secureKeys, SecureKeys secureKeys2) {
        Iterator<FileContainerItem> it = list.iterator();
        while (it.hasNext()) {
            this.fileReencryptor.reencryptItem(it.next(), secureKeys, secureKeys2);
        }
        return list;
    }

    @Override
    public Completable logout() {
        // The store's clearAll runs on the injected scheduler.
        return Completable.fromAction(this.store::clearAll).subscribeOn(this.scheduler);
    }

    @Override
    public Completable login(String str, String str2, boolean z) {
        // The boolean argument is ignored. An InvalidPasswordException from updatePassword reaches
        // subscribers through onError.
        return Completable.fromAction(() -> updatePassword(str, str2)).subscribeOn(this.scheduler);
    }

    @Override
    public Single<EraseStatus> getAccount() {
        // There is no subscribeOn here, so the preference and vault reads run on the subscribing
        // thread.
        return Single.fromCallable(() -> loadEraseStatus());
    }

    @Override
    public Single<Boolean> isLoggedIn() {
        return Single.fromCallable(this::fetchLoggedIn);
    }

    @Override
    public Completable verifyPassword(String str) {
        // Like getAccount, this runs on the subscriber's thread. An exception from creating key
        // material completes with an error and leaves the sync queue uncleared.
        return Completable.fromAction(() -> checkPasswordAndClearQueue(str));
    }

    @Override
    public int getState() {
        // Counts only the stored items of type ELEMENT.
        return this.store.countItems(ContainerItem.ItemType.ELEMENT);
    }

    @Override
    public void setEnabled(boolean z) {
        // While the flag is true, getAccount reports ERASE_DATA_INTERRUPTED.
        this.eraseDataPreferences.setEraseData(z);
    }
}
