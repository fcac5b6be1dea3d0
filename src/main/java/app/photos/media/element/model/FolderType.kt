/*
 * Lists folder categories, each tied to a string name. fromSerializedName maps a string back to
 * its type, and null, unrecognised text and "unknown" all fall through to UNKNOWN.
 */
package app.photos.media.element.model

enum class FolderType(val serializedName: String) {

    UNKNOWN("unknown"),
    CUSTOM("custom"),
    DOCUMENTS("documents"),
    PASSPORTS("passports"),
    PHOTOS("photos");

    /**
     * Returns true if this type matches any of the arguments, and false when none are passed.
     */
    fun isOneOf(vararg folderTypes: FolderType): Boolean {
        folderTypes.forEach { type ->
            if (this == type) {
                return true
            }
        }
        return false
    }

    companion object {
        fun fromSerializedName(type: String?): FolderType {
            return when (type) {
                "custom" -> CUSTOM
                "documents" -> DOCUMENTS
                "passports" -> PASSPORTS
                "photos" -> PHOTOS
                else -> UNKNOWN
            }
        }
    }
}
