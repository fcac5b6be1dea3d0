/*
 * Holds the RSA encrypt and decrypt ciphers for one keystore key pair, together with the KeysType
 * that tells whether the pair came from the default key or a PIN key.
 */
package app.lock.keystore;

import javax.crypto.Cipher;

public class CiphersPair {
    private final Cipher encryptCipher;
    private final Cipher decryptCipher;
    private final KeysType keysType;

    /**
     * Any argument may be null; KeyStorePinLock publishes an all-null pair to mean that no key is
     * loaded.
     */
    public CiphersPair(Cipher encryptCipher, Cipher decryptCipher, KeysType keysType) {
        this.encryptCipher = encryptCipher;
        this.decryptCipher = decryptCipher;
        this.keysType = keysType;
    }

    public Cipher getDecryptCipher() {
        return decryptCipher;
    }

    public Cipher getEncryptCipher() {
        return encryptCipher;
    }

    public KeysType getKeysType() {
        return keysType;
    }

    @Override
    public String toString() {
        return "CiphersPair{" +
                "encryptionCipher=" + encryptCipher +
                ", decryptionCipher=" + decryptCipher +
                ", keysType=" + keysType +
                '}';
    }
}
