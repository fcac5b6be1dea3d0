/*
 * File-name helpers that split at the first dot, so "a.tar.GZ" gives the extension ".tar.gz" (dot
 * kept, lowercased) and the stem "a".
 */
@file:JvmName("FileNamesKt")

package app.files.util

import java.util.Locale

fun fileExtension(fileName: String): String? {
    val i = fileName.indexOf('.')
    if (i == -1) return null
    return fileName.substring(i, fileName.length).lowercase(Locale.getDefault())
}

internal fun toScfName(id: String): String {
    return id + ".scf"
}

internal fun stripExtension(fileName: String): String {
    val i = fileName.indexOf('.')
    return if (i == -1) fileName else fileName.substring(0, i)
}
