package com.cysavio.secureapp.data.crypt

import app.container.model.ContainerItem
import app.container.model.ItemKeys
import app.crypto.keys.MacKey
import app.crypto.keys.SecureKeys
import com.cysavio.secureapp.data.util.LocalDateTimeUtil
import java.util.Locale

object ValueCrypter {

    /**
     * computes a MAC over the item's fields
     */
    @Throws(CryptoException::class)
    fun encryptItem(containerItem: ContainerItem, macKey: MacKey, crypto: CryptoProvider): String {
        // Fields are joined with no separator, and a null field adds nothing; stored and synced
        // signatures are computed over this exact form.
        val src = StringBuilder()

        src.append(containerItem.id ?: "")
           .append(LocalDateTimeUtil.INSTANCE.format(containerItem.creationTime) ?: "")
           .append(LocalDateTimeUtil.INSTANCE.format(containerItem.updateTime) ?: "")
           .append(containerItem.type?.name?.lowercase(Locale.getDefault()) ?: "")
           .append(containerItem.key ?: "")
           .append(containerItem.data ?: "")

        // Kotlin's toByteArray defaults to UTF-8.
        val byteArray = src.toString().toByteArray()
        val mac = crypto.computeMac(byteArray, macKey.value)

        return crypto.toBase64String(mac)
    }
    /**
     * decrypts item keys and returns a string in which the encrypted item value is decrypted
     */
    @Throws(CryptoException::class)
    fun decryptValue(cryptedValue: String?, cryptedKey: String?, secureKeys: SecureKeys, crypto: CryptoProvider): String {
        // Both inputs are required; a null one throws IllegalStateException before any decoding.
        check(cryptedValue != null) { "decryptValue, cryptedValue is null" }
        check(cryptedKey != null) { "decryptValue, cryptedKey is null" }

        val decodedKey = crypto.fromBase64String(cryptedKey)
        // Unwrapping yields the per-item encryption key and IV used for the value below.
        val itemKeys = ItemKeyCrypto.INSTANCE.unwrapItemKeys(decodedKey, secureKeys, crypto)

        val decodedValue = crypto.crypt(crypto.fromBase64String(cryptedValue),
            itemKeys.encryptionKey.value, itemKeys.iv.value, false)

        // The bytes are read back as UTF-8, Kotlin's default charset.
        return String(decodedValue)
    }

    /**
     * encrypt string value with new ItemKeys, returns the wrapped keys and the encrypted value
     */
    @Throws(CryptoException::class)
    fun encryptValueWithKeys(value: String, secureKeys: SecureKeys, crypto: CryptoProvider): Pair<String, String> {
        // Fresh keys are generated on every call, so each value gets its own key and IV.
        val itemKeys = ItemKeys.factory.random()

        val wrapItemKeys = ItemKeyCrypto.INSTANCE.wrapItemKeys(itemKeys, secureKeys, crypto)
        val cryptedKey = crypto.toBase64String(wrapItemKeys)

        return cryptedKey to encryptValue(value, itemKeys, crypto)
    }

    /**
     * encrypt string value with new random ItemKeys
     */
    @Throws(CryptoException::class)
    fun encryptValue(value: String, crypto: CryptoProvider): Pair<ItemKeys, String> {
        // The caller gets the generated keys back and must keep them to decrypt the value later.
        val itemKeys = ItemKeys.factory.random()
        return itemKeys to encryptValue(value, itemKeys, crypto)
    }

    /**
     * encrypt string value with ItemKeys, returns encrypted string
     */
    private fun encryptValue(value: String, itemKeys: ItemKeys, crypto: CryptoProvider): String {
        val byteArray = value.toByteArray()
        val encrypt = crypto.crypt(byteArray,
            itemKeys.encryptionKey.value, itemKeys.iv.value, true)
        return crypto.toBase64String(encrypt)
    }

}
