package app.crypt;

import app.container.model.ContainerItem;
import app.crypto.keys.SecureKeys;

import com.google.gson.Gson;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.crypt.ValueCrypter;

import kotlin.jvm.c.k;
import kotlin.l;

public final class ItemReencrypter {
    private final CryptoProvider crypto;

    public ItemReencrypter(Gson gson, CryptoProvider crypto) {
        k.e(gson, "gson");
        k.e(crypto, "crypto");
        this.crypto = crypto;
    }

    /**
     * Mutates item in place. Nothing is set until decryption with the old keys succeeds, so a
     * failure there leaves the item as it was. Afterwards data, key and signature all come from
     * newKeys.
     */
    public final void reencrypt(ContainerItem item, SecureKeys keys, SecureKeys newKeys) {
        String data;
        String key;
        k.e(item, "item");
        k.e(keys, "secureKeys");
        k.e(newKeys, "newSecureKeys");
        // 1) decrypt item with old keys
        String decryptedData = ValueCrypter.decryptValue(item.getData(), item.getKey(), keys, crypto);

        // 2) encrypt data with new keys
        l<String, String> dataWithKey = ValueCrypter.encryptValueWithKeys(decryptedData, newKeys, crypto);
        key = dataWithKey.a();
        data = dataWithKey.b();

        // 3) set encrypted data
        item.setKey(key);
        item.setData(data);

        // 4) generate signature in the end, after data has been changed
        String signature = ValueCrypter.encryptItem(item, newKeys.getMacKey(), crypto);
        item.setSignature(signature);
    }
}
