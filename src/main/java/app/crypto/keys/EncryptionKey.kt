/*
 * Holds a 32-byte encryption key and rejects any other length with CryptoException. Equality and
 * hashing go by array content, not identity. The class stores the caller's array as given, so
 * randomize overwrites that same array in place.
 */
package app.crypto.keys

import com.cysavio.secureapp.data.crypt.CryptoException
import java.security.SecureRandom

class EncryptionKey(val value: ByteArray) {

    init {
        if (value.size != 32) {
            throw CryptoException("Invalid encryption key size")
        }
    }

    /**
     * A new SecureRandom is made on each call, and the bytes overwrite the stored array, so every
     * holder of that array sees the change.
     */
    fun randomize() {
        SecureRandom().nextBytes(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EncryptionKey

        if (!value.contentEquals(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

    override fun toString(): String {
        return "EncryptionKey(value=${value.contentToString()})"
    }

    companion object {
        /**
         * The caller supplies the random source, and the fresh 32 bytes always pass the size check
         * in init.
         */
        fun generate(secureRandom: SecureRandom): EncryptionKey {
            val bytes = ByteArray(32)
            secureRandom.nextBytes(bytes)

            return EncryptionKey(bytes)
        }
    }
}
