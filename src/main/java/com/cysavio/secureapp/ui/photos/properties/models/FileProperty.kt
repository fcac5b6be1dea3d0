/*
 * A name-value pair whose equality and hash ignore the value, so hashed collections keep one entry
 * per name.
 */
package com.cysavio.secureapp.ui.photos.properties.models

data class FileProperty(val name: String,
                        val value: String) {

    // Properties are identified by their name only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileProperty

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing the name alone keeps hashCode consistent with equals.
        return name.hashCode()
    }
}
