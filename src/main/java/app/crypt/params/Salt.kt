/*
 * Wraps a 16-byte salt whose size is checked at construction. generate fills a fresh array from
 * the caller's SecureRandom. regenerate instead overwrites the existing array in place using a new
 * SecureRandom, so every holder of value sees the new bytes.
 */
package app.crypt.params

import com.cysavio.secureapp.data.crypt.CryptoException

import java.security.SecureRandom
import java.util.Arrays

class Salt(val value: ByteArray) {

    init {
        // Exactly 16 bytes are required, the same size generate allocates; any other length fails
        // construction.
        if (value.size != 16) throw CryptoException("Invalid salt size")
    }

    fun regenerate() = SecureRandom().nextBytes(value)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Salt

        // contentEquals compares the bytes rather than array identity, which matches
        // contentHashCode below.
        if (!value.contentEquals(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

    override fun toString(): String {
        return "Salt(value=${Arrays.toString(value)})"
    }

    companion object {
        fun generate(secureRandom: SecureRandom): Salt = Salt(ByteArray(16).also { secureRandom.nextBytes(it) })
    }
}
