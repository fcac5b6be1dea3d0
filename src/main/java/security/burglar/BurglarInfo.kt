/*
 * Holds an id, a file name and a creation time. Equality and hashCode use only id, so two
 * instances with the same id match even when their file names or times differ.
 */
package security.burglar

import java.util.Date

class BurglarInfo(

    val id: Long,

    val fileName: String,

    val createTime: Date

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // The exact-class check means subclass instances never compare equal.
        if (other?.javaClass != BurglarInfo::class.java) {
            return false
        }

        other as BurglarInfo

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "BurglarInfo(id=$id, fileName=$fileName, createTime=$createTime)"
    }

}
