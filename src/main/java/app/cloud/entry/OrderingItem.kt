/*
 * Describes the ordering records that are mapped to and from JSON with Gson, in two kinds: order
 * records, which hold a sort mode and an optional list of ids, and trash records, which hold a set
 * of removed entries. Each subclass passes its own fixed ItemType to the sealed base. That value
 * is written under "type" next to the shared id and timestamps.
 */
package app.cloud.entry

import app.settings.remote2.SortOrder
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

@Suppress("unused")
sealed class OrderingItem(
        @SerializedName("id") val id: String,
        @SerializedName("creation_time") val creationTime: LocalDateTime,
        @SerializedName("update_time") val updateTime: LocalDateTime?,
        @SerializedName("type") val type: ItemType
) {

    /**
     * Gson reads and writes these constants as the lowercase names in their SerializedName
     * annotations, not as the constant names.
     */
    enum class ItemType {
        @SerializedName("order")
        ORDER,

        @SerializedName("trash")
        TRASH;
    }

    /**
     * ids is nullable and mutable, so the list can be absent in JSON or replaced after parsing.
     */
    class OrderItem(
            id: String,
            creationTime: LocalDateTime,
            updateTime: LocalDateTime?,
            @SerializedName("order_type")
            val orderType: SortType,
            @SerializedName("ids")
            var ids: List<String>?
    ) : OrderingItem(id, creationTime, updateTime, ItemType.ORDER) {

        /**
         * Each wire value maps to the matching SortOrder from the settings package, so callers can
         * convert with sortOrder and need no when-branch.
         */
        enum class SortType(val sortOrder: SortOrder) {
            @SerializedName("manual")
            MANUAL(SortOrder.MANUAL),

            @SerializedName("creation_time_asc")
            CREATION_TIME_ASC(SortOrder.CREATION_TIME_ASC),

            @SerializedName("creation_time_desc")
            CREATION_TIME_DESC(SortOrder.CREATION_TIME_DESC)
        }

        companion object {
            /**
             * JvmField exposes this as a plain static field to Java callers, with no companion
             * getter.
             */
            @JvmField
            val DEFAULT_SORT = SortType.CREATION_TIME_DESC
        }
    }

    class TrashItem(
            id: String,
            creationTime: LocalDateTime,
            updateTime: LocalDateTime?,
            @SerializedName("elements")
            val elements: Set<RemovedEntry>
    ) : OrderingItem(id, creationTime, updateTime, ItemType.TRASH)
}
