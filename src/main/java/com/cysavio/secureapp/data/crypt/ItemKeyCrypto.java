/*
 * Converts an item's data key and IV to and from one encrypted blob, using the secure key and IV
 * from SecureKeys through a CryptoProvider. wrapItemKeys packs the 32-byte key and then the
 * 16-byte IV into 48 bytes and encrypts them. unwrapItemKeys decrypts and splits the same layout,
 * so the two methods must keep identical offsets.
 */
package com.cysavio.secureapp.data.crypt;

import app.container.model.ItemKeys;
import app.crypto.keys.EncryptionKey;
import app.crypto.keys.IV;
import app.crypto.keys.SecureKeys;

import kotlin.jvm.internal.Intrinsics;

public final class ItemKeyCrypto {
    /**
     * Stateless singleton; both methods take all their inputs as arguments.
     */
    public static final ItemKeyCrypto INSTANCE = new ItemKeyCrypto();

    private ItemKeyCrypto() {
    }

    public final ItemKeys unwrapItemKeys(
            byte[] cryptedItemKey,
            SecureKeys secureKeys,
            CryptoProvider crypto
    ) throws CryptoException {
        Intrinsics.checkNotNullParameter(cryptedItemKey, "cryptedItemKey");
        Intrinsics.checkNotNullParameter(secureKeys, "secureKeys");
        Intrinsics.checkNotNullParameter(crypto, "crypto");
        // 1. Decrypt key
        EncryptionKey secureEncryptionKey = secureKeys.getEncryptionKey();
        byte[] secureKey = secureEncryptionKey.getValue();
        IV secureIv = secureKeys.getIv();
        byte[] secureIvValue = secureIv.getValue();
        byte[] decrypted = crypto.crypt(cryptedItemKey, secureKey, secureIvValue, false);
        // Only a 48-byte plaintext fits the key-plus-IV layout; a 32-byte result, for example,
        // throws with the message "Invalid item key size (32)".
        if (decrypted.length != 48)
            throw new CryptoException("Invalid item key size (" + decrypted.length + ")");
        // 2. Unpack key
        // 2.1 read data key
        byte[] dataKeyBuffer = new byte[32];
        System.arraycopy(decrypted, 0, dataKeyBuffer, 0, dataKeyBuffer.length);
        // 2.2 read iv
        byte[] ivBuffer = new byte[16];
        // Bytes 32 to 47 hold the IV, right after the 32 key bytes read above.
        System.arraycopy(decrypted, 32, ivBuffer, 0, ivBuffer.length);
        return new ItemKeys(new EncryptionKey(dataKeyBuffer), new IV(ivBuffer));
    }

    public final byte[] wrapItemKeys(
            ItemKeys itemKeys,
            SecureKeys secureKeys,
            CryptoProvider crypto
    ) throws CryptoException {
        Intrinsics.checkNotNullParameter(itemKeys, "itemKeys");
        Intrinsics.checkNotNullParameter(secureKeys, "secureKeys");
        Intrinsics.checkNotNullParameter(crypto, "crypto");
        // 1. Pack key
        // 1.1 alloc memory
        byte[] keysBuffer = new byte[48];
        // 1.2 write key
        byte[] keyBuffer = itemKeys.getEncryptionKey().getValue();
        // Exactly 32 key bytes are copied: a shorter key array makes arraycopy throw, and bytes
        // past 32 are left out.
        System.arraycopy(keyBuffer, 0, keysBuffer, 0, 32);
        // 1.3 write iv
        byte[] ivBuffer = itemKeys.getIv().getValue();
        System.arraycopy(ivBuffer, 0, keysBuffer, 32, 16);
        // 2. Encrypt key
        EncryptionKey secureEncryptionKey = secureKeys.getEncryptionKey();
        byte[] secureKey = secureEncryptionKey.getValue();
        IV secureIv = secureKeys.getIv();
        byte[] secureIvValue = secureIv.getValue();
        // isEncrypt true here mirrors the false passed in unwrapItemKeys with the same secure key
        // and IV.
        byte[] crypted = crypto.crypt(keysBuffer, secureKey, secureIvValue, true);
        return crypted;
    }
}
