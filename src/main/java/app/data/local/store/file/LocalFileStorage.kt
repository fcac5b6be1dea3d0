/*
 * Stores and reads app files in the app's private files directory, using three subfolders: "files"
 * for named working files, "shared_files" for copies of content URIs and temp files, and
 * "burglar_photos_folder" for photos tied to BurglarInfo entries. Private path helpers create each
 * folder when it is missing, so the public methods need no setup call first. Content URIs are read
 * through the ContentResolver, and createFile can reject sources over 25 MiB before copying them.
 * decodeDrawable reads image bounds and EXIF data first, then chooses tiled or whole-bitmap
 * decoding by size.
 */
package app.data.local.store.file

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.common.image.ExifBitmapUtils
import app.data.source.FileDataSource2
import app.image.tiles.TileDecoder
import app.client.main.data.util.AndroidFileUtils
import security.burglar.BurglarInfo
import app.util.CollectionUtils
import com.cysavio.secureapp.data.models.exceptions.FileTooLargeException
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.UUID

class LocalFileStorage(private val context: Context) : FileDataSource2 {

    /**
     * Throws instead of returning null when the resolver can't open the URI, so callers never
     * receive a null stream.
     */
    override fun openStream(uriPath: String) =
        context.contentResolver.openInputStream(Uri.parse(uriPath))
                ?: throw IllegalStateException("can't read file")

    override fun getFileNames(): Set<String> {
        val files = File(filesDirPath()).listFiles()
        // listFiles returns null when the path isn't a readable directory; an empty set is
        // returned in that case.
        return if (files != null) {
            // Names lose their last extension, so "a.jpg" and "a.png" collapse into the single
            // entry "a".
            CollectionUtils.mapListToSet(files.asList(), FileNameMapper) as MutableSet<String>
        } else {
            emptySet()
        }
    }

    /**
     * Deletes shared_files and everything in it; the next sharedFilesPath call recreates the
     * folder empty.
     */
    override fun clearCache() {
        val path = sharedFilesPath()
        File(path).deleteRecursively()
    }

    /**
     * Unlike getFile, this neither checks for nor creates the file; filesDirPath already ends with
     * a separator.
     */
    override fun getTempFile(fileName: String): File {
        val path = filesDirPath() + fileName
        return File(path)
    }

    override fun createTempFile(name: String): File {
        // Only the exact name "." gets "_" plus a random UUID appended; any other name is reused,
        // and an existing file with that name is returned untouched.
        val nameOfFile = if (name == ".") {
            name + "_" + UUID.randomUUID().toString()
        } else {
            name
        }
        val path = sharedFilesPath() + File.separator + nameOfFile
        val file = File(path)
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    override fun createFile(uriPath: String, name: String, checkSize: Boolean): File {
        val uri = Uri.parse(uriPath)
        // Only values above 26,214,400 bytes (25 × 1024 × 1024) throw, so a descriptor that can't
        // be opened (counted as 0) or reports an unknown length of -1 passes the check.
        if (checkSize) {
            val length = context
                    .contentResolver
                    .openAssetFileDescriptor(uri, "r")
                    ?.let {
                        val length = it.length
                        it.close()
                        length
                    }
                    ?: 0L
            // 25 MiB
            if (length > 26_214_400L) {
                throw FileTooLargeException()
            }
        }
        // An existing file with this name is reused; outputStream() truncates it before the copy.
        val file = createSharedFile(name)
        // If the resolver returns null, nothing is copied and an empty file is returned.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            file.outputStream().use { fileOutputStream ->
                var bytesRead: Int
                val buffer = ByteArray(8 * 1024)
                // The loop stops when read returns -1 at end of stream, and also on a 0-byte read.
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead)
                }
            }
        }
        return file
    }

    override fun getFile(name: String): File {
        val path = filesDirPath() + name
        val file = File(path)
        if (!file.exists()) file.createNewFile()
        return file
    }

    override fun getChecksum(uriPath: String): String {
        val uri = Uri.parse(uriPath)
        // The result is whatever AndroidFileUtils.getFilePath resolves for this URI.
        return AndroidFileUtils.getFilePath(context, uri)
    }

    override fun openInputStream2(fileName: String): InputStream {
        val file = getTempFile(fileName)
        // Throws FileNotFoundException if the file is absent; the caller owns and must close the
        // stream.
        return FileInputStream(file)
    }

    override fun deleteBurglarFile(burglarInfo: BurglarInfo) {
        val cacheDir = getCacheDir()
        val imageFile = File(cacheDir.path + File.separator + burglarInfo.fileName)
        // The boolean result of delete is dropped, so a missing file is silently ignored.
        imageFile.delete()
    }

    override fun clearBurglarFiles() {
        // getCacheDir recreates the empty folder the next time it is called.
        getCacheDir().deleteRecursively()
    }

    override fun getCacheDir(): File {
        val path = context.filesDir.absolutePath + File.separator + "burglar_photos_folder"
        val file = File(path)
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    override fun deleteFile(name: String) {
        val path = filesDirPath() + name
        File(path).delete()
    }

    override fun cleanUp() {
        // File.delete removes a directory only when it is empty, so this has no effect while files
        // remain.
        File(filesDirPath()).delete()
    }

    /**
     * Every import shares this one fixed file under shared_files, and clearCache deletes it.
     */
    override fun getFileForImport() = File(importFilePath()).also { if (!it.exists()) it.createNewFile() }

    override fun decodeDrawable(byteArray: ByteArray): Drawable {
        val options = BitmapFactory.Options()
        // This first decode fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
        val exifInterface = ByteArrayInputStream(byteArray).use {
            ExifInterface(it)
        }
        // For example, a 6000×3000 image gives max 6000 and is tiled, while 4000×3000 is decoded
        // as a single bitmap.
        val max = maxOf(options.outWidth, options.outHeight)
        val drawable = if (max > 4_000) {
            ByteArrayInputStream(byteArray).use {
                TileDecoder.decodeStream(it, exifInterface)
            }
        } else {
            val decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            BitmapDrawable(context.resources, ExifBitmapUtils.applyExif(decodeByteArray, exifInterface))
        }
        return drawable

    }

    private fun sharedFilesPath(): String {
        val path = context.filesDir.absolutePath + File.separator + "shared_files"
        val file = File(path)
        if (!file.exists()) {
            file.mkdir()
        }
        return path
    }

    /**
     * Unlike sharedFilesPath, this returns the path with a trailing separator, so callers append
     * names directly.
     */
    private fun filesDirPath() = run {
        val path = context.filesDir.absolutePath + File.separator + "files"
        val file = File(path)
        if (!file.exists()) {
            file.mkdir()
        }
        path + File.separator
    }

    private fun createSharedFile(name: String): File {
        val path = sharedFilesPath() + File.separator + name
        val file = File(path)
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    private fun importFilePath(): String {
        return sharedFilesPath() + File.separator + "file_for_import.jpg"
    }

    /**
     * Used by getFileNames to turn each File into its name without the extension.
     */
    private object FileNameMapper : CollectionUtils.Mapper<File, String> {
        override fun apply(file: File): String {
            return file.nameWithoutExtension
        }
    }
}
