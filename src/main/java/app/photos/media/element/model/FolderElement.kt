/*
 * Defines a folder record that serves as a VaultItem, reporting name as its title and modifiedTime
 * as its update time. Equality is based only on id and parentId, so renaming the folder or
 * changing its color, background or modifiedTime never changes whether two instances are equal.
 */
package app.photos.media.element.model

import c.f.b.w.c.vault.field.CustomField
import org.threeten.bp.LocalDateTime

class FolderElement(
    var id: String,
    val parentId: String?,
    var name: String,
    var color: String,
    var background: String?,
    val icon: String?,
    val createTime: LocalDateTime,
    var modifiedTime: LocalDateTime?,
    val weight: Long,
    val isFavorite: Boolean,
    val folderType: FolderType,
    val orderType: SortOrder?,
    val elements: List<CustomField>?,
    val count: Int
): VaultItem {

    override fun getUpdateTime(): LocalDateTime? = modifiedTime

    override fun getTitle(): String? = name

    override fun id(): String {
        return id
    }

    fun rename(title: String) {
        name = title
    }

    /**
     * The exact-class check means an instance of a subclass never equals a FolderElement.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other?.javaClass != FolderElement::class.java) {
            return false
        }

        other as FolderElement

        if (id != other.id) {
            return false
        }

        if (parentId != other.parentId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // The usual 31-multiplier combination of the two fields compared in equals, with a null
        // parentId adding 0.
        result = 31 * result + (parentId?.hashCode() ?: 0)
        return result
    }
}
