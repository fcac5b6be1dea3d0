/*
 * Moves a ContainerItem from one key set to another, in place. The payload is decrypted with the
 * old keys, encrypted again with the new keys, written back as key and data, and re-signed with
 * the new MAC key. The plaintext is passed through without being parsed or changed.
 */
package app.crypt;

import app.container.model.ContainerItem;
import app.crypto.keys.SecureKeys;

import com.google.gson.Gson;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.crypt.ValueCrypter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class ItemReencrypter {
    private final CryptoProvider crypto;

    public ItemReencrypter(Gson gson, CryptoProvider crypto) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(crypto, "crypto");
        this.crypto = crypto;
    }

    /**
     * The item is mutated. If decryption or encryption throws, its key, data and signature stay as
     * they were, because nothing is set before step 3.
     */
    public final void reencrypt(ContainerItem item, SecureKeys keys, SecureKeys newKeys) {
        String data;
        String key;
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(keys, "secureKeys");
        Intrinsics.checkNotNullParameter(newKeys, "newSecureKeys");
        // 1) decrypt item with old keys
        String decryptedData = ValueCrypter.INSTANCE.decryptValue(item.getData(), item.getKey(), keys, crypto);

        // 2) encrypt data with new keys
        Pair<String, String> dataWithKey = ValueCrypter.INSTANCE.encryptValueWithKeys(decryptedData, newKeys, crypto);
        key = dataWithKey.component1();
        data = dataWithKey.component2();

        // 3) set encrypted data
        item.setKey(key);
        item.setData(data);

        // 4) generate signature in the end, after data has been changed
        String signature = ValueCrypter.INSTANCE.encryptItem(item, newKeys.getMacKey(), crypto);
        item.setSignature(signature);
    }
}
