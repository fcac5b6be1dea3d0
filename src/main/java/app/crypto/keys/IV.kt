/*
 * Holds a 16-byte initialisation vector and rejects any other length with CryptoException. It
 * compares and hashes by byte content, and it keeps the caller's array, so randomize changes that
 * array in place.
 */
package app.crypto.keys

import com.cysavio.secureapp.data.crypt.CryptoException
import java.security.SecureRandom

class IV(val value: ByteArray) {

    init {
        if (value.size != 16) {
            throw CryptoException("Invalid IV size")
        }
    }

    /**
     * Overwrites the shared array instead of making a new IV, so earlier references see the new
     * bytes.
     */
    fun randomize() {
        SecureRandom().nextBytes(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IV

        if (!value.contentEquals(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

    override fun toString(): String {
        return "IV(value=${value.contentToString()})"
    }

    companion object {
        /**
         * Allocates exactly 16 bytes, so the init check cannot fail here.
         */
        fun generate(secureRandom: SecureRandom): IV {
            val bytes = ByteArray(16)
            secureRandom.nextBytes(bytes)

            return IV(bytes)
        }
    }
}
