/*
 * Converts key parameter objects to and from fixed-size byte layouts: a 37-byte plaintext record
 * of public parameters, and an 80-byte record of secret keys that goes through a caller-supplied
 * Cipher. wrapKeys and wrapPublicKeys encode and decode the public record and are inverses of each
 * other. unwrapKeys encrypts the secret record and unwrapSecureKeys decrypts and splits it, so the
 * ciphers passed to the two must match in key and mode. Buffers that briefly hold plaintext secret
 * bytes are overwritten with random bytes once the needed copies are taken.
 */
package app.keystore;

import app.crypt.params.PublicKeys;
import app.crypt.params.Rounds;
import app.crypt.params.Salt;
import app.crypto.keys.EncryptionKey;
import app.crypto.keys.IV;
import app.crypto.keys.MacKey;
import app.crypto.keys.SecureKeys;

import com.cysavio.secureapp.data.crypt.CryptoException;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import javax.crypto.Cipher;

import kotlin.collections.ArraysKt;

public final class KeyWrapper {

    /**
     * Public Keys wrapPublicKeys
     * [0 - 16)     - IV
     * [16 - 32)    - Salt
     * [32 - 36)    - Rounds
     * [36]         - Flag, is password generated
     */
    public static final PublicKeys wrapPublicKeys(byte[] src) throws CryptoException {
        // The size is 16 + 16 + 4 + 1 bytes; any other length is rejected before any bytes are
        // copied.
        if (src.length != 37) throw new CryptoException("Invalid wrapped PublicKeys size ");
        byte[] iv = new byte[16];
        System.arraycopy(src, 0, iv, 0, 16);
        byte[] salt = new byte[16];
        System.arraycopy(src, 16, salt, 0, 16);
        // ByteBuffer is big-endian by default, which matches wrapKeys: bytes 00 00 27 10 read back
        // as 10000.
        final ByteBuffer rBuf = ByteBuffer.allocate(4);
        rBuf.put(src, 32, 4);
        // put leaves the position at 4, so without rewinding, getInt would throw
        // BufferUnderflowException.
        rBuf.position(0);
        int rounds = rBuf.getInt();
        rBuf.clear();
        // Only the exact byte 0x01 reads as true; every other value in the last byte reads as
        // false.
        boolean isGen = src[ArraysKt.getLastIndex(src)] == 0x01;
        return new PublicKeys(new IV(iv), new Salt(salt), new Rounds(rounds), isGen);
    }

    /**
     * Secure
     * [0  - 32)    - EncryptionKey
     * [32 - 64)    - MacKey
     * [64 - 80)    - IV
     */
    public static final SecureKeys unwrapSecureKeys(byte[] src, Cipher cipher) throws CryptoException {
        final byte[] data1;
        try {
            // Failures such as a wrong key or bad padding surface as CryptoException, wrapping the
            // cause.
            data1 = cipher.doFinal(src);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
        // The length is checked after decryption, because the encrypted input may differ in size
        // from the 80-byte plaintext.
        if (data1.length != 80) {
            throw new CryptoException("Can't unwrapSecure SecureKeys");
        }
        byte[] encryption = new byte[32];
        byte[] mac = new byte[32];
        byte[] iv = new byte[16];

        System.arraycopy(data1, 0, encryption, 0, 32);
        System.arraycopy(data1, 32, mac, 0, 32);
        System.arraycopy(data1, 64, iv, 0, 16);

        // The three keys are already copied into their own arrays, so wiping the decrypted buffer
        // does not affect the returned SecureKeys.
        new SecureRandom().nextBytes(data1);

        return new SecureKeys(new EncryptionKey(encryption), new MacKey(mac), new IV(iv));
    }

    /**
     * Public Keys wrapPublicKeys
     * [0 - 16)     - IV
     * [16 - 32)    - Salt
     * [32 - 36)    - Rounds
     * [36]         - Flag, is password generated
     */
    public static final byte[] wrapKeys(PublicKeys keys) throws CryptoException {
        byte[] keysArray = new byte[37];

        byte[] iv = keys.getIv().getValue();
        // arraycopy throws if the IV is shorter than 16 bytes; a longer value has only its first
        // 16 bytes kept.
        System.arraycopy(iv, 0, keysArray, 0, 16);

        byte[] salt = keys.getSalt().getValue();
        System.arraycopy(salt, 0, keysArray, 16, 16);

        ByteBuffer rBuf = ByteBuffer.allocate(4);
        // putInt writes big-endian and moves the position to 4, so it is reset to 0 before the
        // four bytes are read into offsets 32 to 35.
        rBuf.putInt(keys.getRounds().getValue());
        rBuf.position(0);
        rBuf.get(keysArray, 32, 4);
        rBuf.clear();

        // The last index is 36, the flag byte, written as 0x01 or 0x00.
        keysArray[ArraysKt.getLastIndex(keysArray)] = keys.isPasswordGenerated() ? (byte) 0x01 : (byte) 0x00;

        return keysArray;
    }

    /**
     * Secure
     * [0  - 32)    - EncryptionKey
     * [32 - 64)    - MacKey
     * [64 - 80)    - IV
     */
    public static final byte[] unwrapKeys(SecureKeys keys, Cipher cipher) throws CryptoException {
        byte[] keysArray = new byte[80];

        byte[] encryption = keys.getEncryptionKey().getValue();
        System.arraycopy(encryption, 0, keysArray, 0, 32);

        byte[] mac = keys.getMacKey().getValue();
        System.arraycopy(mac, 0, keysArray, 32, 32);

        byte[] iv = keys.getIv().getValue();
        System.arraycopy(iv, 0, keysArray, 64, 16);

        byte[] result;
        try {
            // doFinal returns a new array, so wiping keysArray afterwards leaves the encrypted
            // result intact.
            result = cipher.doFinal(keysArray);
        } catch (Exception e) {
            throw new CryptoException(e);
        } finally {
            // The plaintext keys are wiped whether doFinal succeeds or throws.
            new SecureRandom().nextBytes(keysArray);
        }
        return result;
    }


}
