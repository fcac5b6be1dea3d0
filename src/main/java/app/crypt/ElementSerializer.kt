/*
 * Turns photo and folder vault elements into encrypted, MAC-signed FileContainerItem records, and
 * back. Encoding wraps the element in a JSON envelope with an element_type tag and a value object,
 * encrypts it through ValueCrypter, wraps the returned item keys with the SecureKeys,
 * Base64-encodes them and signs the stored fields with computeMac. Decoding decrypts the data with
 * the item's stored key, reads the tag and rebuilds the element from the JSON value plus the
 * container item's own metadata. reencryptItem moves an item to new keys in place and signs it
 * again.
 */
package app.crypt

import app.cloud.item.Item
import app.container.model.FileContainerItem
import app.crypto.keys.MacKey
import app.crypto.keys.SecureKeys
import app.photos.media.element.model.DocumentType
import app.photos.media.element.model.FolderElement
import app.photos.media.element.model.FolderType
import app.photos.media.element.model.MediaType
import app.photos.media.element.model.PhotoElement
import app.photos.media.element.model.VaultItem
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.cysavio.secureapp.data.crypt.CryptoException
import com.cysavio.secureapp.data.crypt.CryptoProvider
import com.cysavio.secureapp.data.crypt.ItemKeyCrypto
import com.cysavio.secureapp.data.crypt.ValueCrypter
import com.cysavio.secureapp.data.util.LocalDateTimeUtil
import org.threeten.bp.LocalDateTime
import java.util.Locale

class ElementSerializer(private val gson: Gson,
                        private val crypto: CryptoProvider) {

    /**
     * Signs an item from its own stored fields; this reproduces the signature written by
     * encodeFolder or encodeFile as long as id, times, type, key and data are unchanged.
     */
    @Throws(CryptoException::class)
    fun computeItemMac(item: FileContainerItem, macKey: MacKey, crypto: CryptoProvider): String {
        return computeMac(item.id, item.creationTime, item.updateTime, item.type, item.key, item.data, macKey, crypto)
    }

    /**
     * Builds the MAC input by joining id, formatted creation time, formatted update time,
     * lowercased type name, wrapped key string and encrypted data with no separators, then returns
     * the MAC bytes as hex.
     */
    @Throws(CryptoException::class)
    fun computeMac(
        id: String,
        creationTime: LocalDateTime,
        updateTime: LocalDateTime?,
        type: FileContainerItem.ItemType,
        key: String,
        data: String,
        macKey: MacKey,
        crypto: CryptoProvider
    ): String {
        // Each time part becomes empty when format yields null; e.g. id "a1", type ELEMENT, key
        // "K", data "D" and no update time give "a1" + creation text + "element" + "K" + "D".
        val src = "$id${LocalDateTimeUtil.INSTANCE.format(creationTime) ?: ""}${LocalDateTimeUtil.INSTANCE.format(updateTime)
            ?: ""}${type.name.lowercase(Locale.getDefault())}$key$data"
        return crypto.toHexString(crypto.computeMac(src.toByteArray(), macKey.value))
    }

    /**
     * The caller picks T and the cast is unchecked, so asking for a FolderElement from a "file"
     * item fails where the result is used, not inside this method.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(CryptoException::class)
    fun <T : VaultItem> decodeElement(item: FileContainerItem, secureKeys: SecureKeys): T {
        val decryptedJsonString = ValueCrypter.decryptValue(item.data, item.key, secureKeys, crypto)
        val jsonObject = JsonParser().parse(decryptedJsonString).asJsonObject

        // A missing element_type throws IllegalStateException; an unrecognised value reaches the
        // else branch, which throws as well.
        val elementType = jsonObject["element_type"] ?: error("can not get element type from json: $jsonObject")
        val elementTypeName = elementType.asString
        // The value object is serialized back to text for Gson; if "value" is absent the text is
        // "null".
        val valueJson = jsonObject["value"].toString()

        return when (elementTypeName) {
            "file" -> {
                val value = gson.fromJson(valueJson, Item.Document::class.java)
                // Id, parent, times, weight and favorite come from the container item and the rest
                // from the decrypted Document; unknown document types become null, unknown media
                // types IMAGE, and missing properties an empty map.
                PhotoElement(
                    item.id,
                    item.parentId,
                    value.fileName,
                    value.key,
                    item.creationTime,
                    item.updateTime,
                    item.weight,
                    value.thumbnail,
                    value.format,
                    value.size,
                    parseDocumentType(value.data?.type),
                    parseMediaType(value.mediaType),
                    item.favorite,
                    value.customFields?.map(CustomFieldMapperKt::toExternalField),
                    value.properties ?: HashMap()
                )
            }
            "folder" -> {
                val value = gson.fromJson(valueJson, Item.Folder::class.java)
                val folderType = FolderType.fromSerializedName(value.folderType)
                // folders of an unknown type keep their raw type string as name
                val name = if (folderType == FolderType.UNKNOWN) value.folderType else value.name
                // count is taken from the item's childCount, although encodeFolder and encodeFile
                // always write 0 there.
                FolderElement(
                    id = item.id,
                    parentId = item.parentId,
                    name = name,
                    color = value.color,
                    background = value.background,
                    icon = value.icon,
                    createTime = item.creationTime,
                    modifiedTime = item.updateTime,
                    weight = item.weight,
                    isFavorite = item.favorite,
                    folderType = folderType,
                    orderType = SortOrderMapper.fromEntrySortOrder(value.orderType),
                    elements = value.customFields?.map(CustomFieldMapperKt::toExternalField),
                    count = item.childCount
                )
            }
            else -> error("when item is $elementType, no cases for him")
        } as T
    }

    /**
     * Dispatches on the runtime type; any other VaultItem throws IllegalStateException.
     */
    fun encodeElement(element: VaultItem, secureKeys: SecureKeys): FileContainerItem {
        return when (element) {
            is PhotoElement -> encodeFile(element, secureKeys)
            is FolderElement -> encodeFolder(element, secureKeys)
            else -> error("try to encrypt unexpected element: $element")
        }
    }

    /**
     * The order of steps matters: the MAC covers the Base64 wrapped-key string and the encrypted
     * data, so both must exist before signing, and the times passed to computeMac must be the ones
     * stored in the result.
     */
    @Throws(CryptoException::class)
    fun encodeFolder(element: FolderElement, secureKeys: SecureKeys): FileContainerItem {
        // The title is stored as the folder name and folderType as its serialized string, which
        // decodeElement maps back with fromSerializedName.
        val folder = Item.Folder(
            element.title,
            element.color,
            element.background,
            element.icon,
            element.folderType.serializedName,
            SortOrderMapper.toEntrySortOrder(element.orderType),
            element.elements?.map(CustomFieldMapperKt::toInternalField)
        )
        val itemJson = gson.toJsonTree(folder)

        // Envelope read by decodeElement: element_type selects the branch and value holds the Gson
        // tree.
        val json = JsonObject().apply {
            addProperty("element_type", "folder")
            add("value", itemJson)
        }.toString()

        // The returned keys are wrapped with secureKeys and Base64-encoded before storing;
        // decryptValue later takes that stored string together with the SecureKeys.
        val (keys, data) = ValueCrypter.encryptValue(json, crypto)

        val encKeys = ItemKeyCrypto.INSTANCE.wrapItemKeys(keys, secureKeys, crypto)
        val encKeysStr = crypto.toBase64String(encKeys)

        val mac = computeMac(
            id = element.id,
            creationTime = element.createTime,
            updateTime = element.modifiedTime,
            type = FileContainerItem.ItemType.ELEMENT,
            key = encKeysStr,
            data = data,
            macKey = secureKeys.macKey,
            crypto = crypto
        )
        // id, type, times, key and data here must match what went into computeMac above, or
        // computeItemMac on this item gives a different signature.
        return FileContainerItem(
            id = element.id,
            parentId = element.parentId,
            type = FileContainerItem.ItemType.ELEMENT,
            creationTime = element.createTime,
            updateTime = element.modifiedTime,
            weight = element.weight,
            key = encKeysStr,
            data = data,
            signature = mac,
            favorite = element.isFavorite,
            childCount = 0
        )
    }

    @Throws(CryptoException::class)
    fun encodeFile(element: PhotoElement, secureKeys: SecureKeys): FileContainerItem {
        // The title becomes the stored file name; a null imageType leaves out DocumentData
        // entirely, which decodeElement reads back as a null document type.
        val file = Item.Document(
            element.title,
            element.key,
            element.size,
            element.thumbnail,
            element.format,
            mediaTypeToString(element.mediaType),
            documentTypeToString(element.imageType)?.let { Item.Document.DocumentData(it) },
            element.customFields?.map(CustomFieldMapperKt::toInternalField),
            element.properties
        )
        val itemJson = gson.toJsonTree(file)

        val json = JsonObject().apply {
            addProperty("element_type", "file")
            add("value", itemJson)
        }.toString()

        val (keys, data) = ValueCrypter.encryptValue(json, crypto)

        val encKeys = ItemKeyCrypto.INSTANCE.wrapItemKeys(keys, secureKeys, crypto)
        val encKeysStr = crypto.toBase64String(encKeys)

        // Same rule as in encodeFolder: sign the values stored below, with modifyTime as the
        // update time.
        val mac = computeMac(
            id = element.id,
            creationTime = element.createTime,
            updateTime = element.modifyTime,
            type = FileContainerItem.ItemType.ELEMENT,
            key = encKeysStr,
            data = data,
            macKey = secureKeys.macKey,
            crypto = crypto
        )
        // childCount is written as 0 for files as for folders.
        return FileContainerItem(
            id = element.id,
            parentId = element.parentId,
            type = FileContainerItem.ItemType.ELEMENT,
            creationTime = element.createTime,
            updateTime = element.modifyTime,
            weight = element.weight,
            key = encKeysStr,
            data = data,
            signature = mac,
            favorite = element.isFavorite,
            childCount = 0
        )
    }

    /**
     * Changes the item in place: decrypts with the old keys, encrypts the same JSON under
     * newSecureKeys, then signs; signing has to come last because computeItemMac reads the newly
     * assigned key and data.
     */
    fun reencryptItem(item: FileContainerItem, secureKeys: SecureKeys, newSecureKeys: SecureKeys) {
        val decryptedJson = ValueCrypter.decryptValue(item.data, item.key, secureKeys, crypto)
        val (key, data) = ValueCrypter.encryptValueWithKeys(decryptedJson, newSecureKeys, crypto)
        item.key = key
        item.data = data
        item.signature = computeItemMac(item, newSecureKeys.macKey, crypto)
    }

    /**
     * Inverse of documentTypeToString; any other string, including null, yields null.
     */
    private fun parseDocumentType(str: String?): DocumentType? = when (str) {
        "document" -> DocumentType.DOCUMENT
        "id" -> DocumentType.ID
        "passport" -> DocumentType.PASSPORT
        "photo" -> DocumentType.PHOTO
        else -> null
    }

    /**
     * Any string other than "video" yields IMAGE.
     */
    private fun parseMediaType(str: String): MediaType = when (str) {
        "image" -> MediaType.IMAGE
        "video" -> MediaType.VIDEO
        else -> MediaType.IMAGE
    }

    /**
     * The when has no else branch, so a new MediaType constant stops compilation here until it is
     * mapped.
     */
    private fun mediaTypeToString(type: MediaType): String = when (type) {
        MediaType.IMAGE -> "image"
        MediaType.VIDEO -> "video"
    }

    /**
     * A null type falls to else and returns null.
     */
    private fun documentTypeToString(type: DocumentType?): String? = when (type) {
        DocumentType.PASSPORT -> "passport"
        DocumentType.DOCUMENT -> "document"
        DocumentType.ID -> "id"
        DocumentType.PHOTO -> "photo"
        else -> null
    }
}
