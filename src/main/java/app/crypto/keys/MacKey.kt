/*
 * Holds a 32-byte MAC key, with equality and hashing by content and in-place randomize on the
 * caller's array.
 */
package app.crypto.keys

import java.security.SecureRandom

class MacKey(val value: ByteArray) {

    init {
        // require throws IllegalArgumentException, not the CryptoException that the other key
        // classes throw for a bad size.
        require(value.size == 32) { "Invalid mac key size" }
    }

    fun randomize() {
        SecureRandom().nextBytes(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MacKey

        if (!value.contentEquals(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        return value.contentHashCode()
    }

    override fun toString(): String {
        return "MacKey(value=${value.contentToString()})"
    }
}
