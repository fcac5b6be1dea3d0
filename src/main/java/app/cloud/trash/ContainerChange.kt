/*
 * Models two kinds of container change as a sealed hierarchy, so a when over ContainerChange can
 * handle Trash and Order exhaustively. Trash carries the set of removed items with their removal
 * times. Order carries an optional sort type and an optional list of ids. Both are Gson-mapped
 * through SerializedName and compare by value, so equal payloads are equal objects.
 */
package app.cloud.trash

import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDateTime

import app.cloud.entry.OrderingItem

sealed class ContainerChange {

    class Trash(

        // элементы, находящиеся в корзине
        @SerializedName("elements") val elements: Set<RemovedItem>,

    ) : ContainerChange() {

        class RemovedItem(
            // UUID элемента
            @SerializedName("id") val id: String?,

            // Когда был удалён
            @SerializedName("remove_time") val removeTime: LocalDateTime
        ) {
            /**
             * An entry matches only when both id and removal time match, so the same id with two
             * different removal times counts as two entries in the elements set.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RemovedItem) return false
                return this.id == other.id && this.removeTime == other.removeTime
            }

            override fun hashCode(): Int {
                return (id?.hashCode() ?: 0) * 31 + removeTime.hashCode()
            }

            override fun toString(): String {
                return "RemovedItem(id=$id, removeTime=$removeTime)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Trash) return false
            // Set equality ignores iteration order, so two Trash changes holding the same entries
            // in any order are equal.
            return this.elements == other.elements
        }

        override fun hashCode(): Int {
            return elements.hashCode()
        }

        override fun toString(): String {
            return "Trash(elements=$elements)"
        }

    }

    class Order(

        // тип сортировки
        @SerializedName("order_type") val orderType: OrderType?,
        // список идентификаторов
        @SerializedName("ids") val ids: List<String>?,

        ) : ContainerChange() {

        enum class OrderType(val metaOrderType: OrderingItem.OrderItem.SortType) {
            // Задаваемая вручную
            @SerializedName("manual") MANUAL(OrderingItem.OrderItem.SortType.MANUAL),

            // По дате создания
            @SerializedName("creation_time_asc") CREATION_TIME_ASC(OrderingItem.OrderItem.SortType.CREATION_TIME_ASC),

            //По дате создания инвертированный
            @SerializedName("creation_time_desc") CREATION_TIME_DESC(OrderingItem.OrderItem.SortType.CREATION_TIME_DESC);

            companion object {
                /**
                 * Maps a SortType back to its OrderType by scanning values(). A null or unmatched
                 * SortType yields null rather than a default, unlike the field-type lookup in
                 * ElementCustomField, which falls back to PHONE.
                 */
                fun find(metaOrderType: OrderingItem.OrderItem.SortType?): OrderType? = values().find { it.metaOrderType == metaOrderType }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Order) return false
            return this.orderType == other.orderType && this.ids == other.ids
        }

        override fun hashCode(): Int {
            return (orderType?.hashCode() ?: 0) * 31 + (ids?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Order(orderType=$orderType, ids=$ids)"
        }

    }
}
