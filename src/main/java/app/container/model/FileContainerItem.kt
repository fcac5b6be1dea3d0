package app.container.model

import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDateTime

class FileContainerItem(
    // UUID кадра
    @SerializedName("id") val id: String,

    // UUID родителя
    @SerializedName("parent_id") val parentId: String?,

    // Тип кадра. Meta — папка. Element — элемент
    @SerializedName("type") val type: ItemType,

    // Дата создания кадра
    @SerializedName("creation_time") val creationTime: LocalDateTime,

    // Дата обновления кадра
    @SerializedName("update_time") val updateTime: LocalDateTime?,

    // Какой по счёту является этот кадр
    @SerializedName("weight") val weight: Long,

    // Ключ для шифрования данных и кадра
    @SerializedName("key") var key: String,

    // Данные кадра, зашифрованные на ключе
    @SerializedName("data") var data: String,

    // Подпись данных
    @SerializedName("signature") var signature: String,

    // В избранном
    val favorite: Boolean,

    // количество дочерних
    var childCount: Int

) {

    // тип кадра. Meta — папка. Element — элемент
    enum class ItemType {
        // папка
        @SerializedName("meta") META,

        // элемент
        @SerializedName("element") ELEMENT
    }

    /**
     * Identity is the id alone: items that differ in key, data, signature or counts still compare
     * equal. Sets and maps therefore keep one item per id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileContainerItem

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "FileContainerItem(id=$id, parentId=$parentId, type=$type, creationTime=$creationTime, updateTime=$updateTime, weight=$weight, key=$key, data=$data, signature=$signature, isFavorite=$favorite, childCount=$childCount)"
    }


}
