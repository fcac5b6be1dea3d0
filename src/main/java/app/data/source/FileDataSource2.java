/*
 * Declares the app's local file operations: opening streams, creating temp, cache and import
 * files, decoding drawables, computing checksums and removing burglar files. FileSyncer gets its
 * download target from getFile. Only openStream, createTempFile and createFile declare checked
 * exceptions, so failures elsewhere are left to each implementation.
 */
package app.data.source;

import android.graphics.drawable.Drawable;

import security.burglar.BurglarInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public interface FileDataSource2 {

    void cleanUp();

    void clearCache();

    void clearBurglarFiles();

    InputStream openStream(String path) throws FileNotFoundException;

    Set<String> getFileNames();

    File getTempFile(String fileName);

    File getCacheDir();

    InputStream openInputStream2(String fileName);

    File getFileForImport();

    Drawable decodeDrawable(byte[] imdata);

    void deleteBurglarFile(BurglarInfo burglarInfo);

    File createTempFile(String name) throws IOException;

    File createFile(String path, String extension, boolean removeSource) throws IOException;

    /**
     * FileSyncer downloads into the File returned here and deletes it when the download or the
     * follow-up cancel fails.
     */
    File getFile(String fileName);

    String getChecksum(String path);

    void deleteFile(String fileName);

}
