/*
 * Converts a FolderElement to and from an Android Bundle under fixed string keys, so toBundle and
 * fromBundle must keep the same keys in step. The creation time is stored as epoch milliseconds
 * through DateUtils, and the two enum values are stored as Serializable. The conversion does not
 * fully round-trip: fromBundle always sets modifiedTime and elements to null and count to 0,
 * whatever the source element held.
 */
package app.bundle

import android.os.Bundle
import app.photos.media.element.model.FolderElement
import app.photos.media.element.model.FolderType
import app.photos.media.element.model.SortOrder
import app.util.DateUtils

object FolderBundles {

    fun fromBundle(bundle: Bundle): FolderElement {
        // id, name and color are required, so a Bundle without one of these keys makes the !!
        // throw a NullPointerException.
        val id = bundle.getString("id")!!
        val parentId = bundle.getString("parent_id")
        val name = bundle.getString("name")!!
        val color = bundle.getString("color")!!
        val background = bundle.getString("background")
        val icon = bundle.getString("icon")
        // Bundle.getLong returns 0 for an absent key, so a missing create_time reaches DateUtils
        // as 0 rather than failing.
        val createTime = DateUtils.fromEpochMillis(bundle.getLong("create_time"))
        val weight = bundle.getLong("weight")
        val isFavorite = bundle.getBoolean("is_favorite")
        // folder_type uses a hard cast and throws if the key is absent, while order_type uses a
        // safe cast and becomes null when absent or of another type.
        val folderType = bundle.getSerializable("folder_type") as FolderType
        val orderType = bundle.getSerializable("order_type") as? SortOrder

        return FolderElement(
            id = id,
            parentId = parentId,
            name = name,
            color = color,
            background = background,
            icon = icon,
            createTime = createTime,
            modifiedTime = null,
            weight = weight,
            isFavorite = isFavorite,
            folderType = folderType,
            orderType = orderType,
            elements = null,
            count = 0
        )
    }

    fun toBundle(folderElement: FolderElement) = Bundle().apply {
        putString("id", folderElement.id)
        putString("parent_id", folderElement.parentId)
        putString("name", folderElement.name)
        putString("color", folderElement.color)
        putString("background", folderElement.background)
        putString("icon", folderElement.icon)
        putLong("create_time", DateUtils.toEpochMillis(folderElement.createTime))
        putLong("weight", folderElement.weight)
        putBoolean("is_favorite", folderElement.isFavorite)
        putSerializable("folder_type", folderElement.folderType)
        putSerializable("order_type", folderElement.orderType)
    }

}
