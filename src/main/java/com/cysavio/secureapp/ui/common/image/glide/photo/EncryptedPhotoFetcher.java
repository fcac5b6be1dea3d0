/*
 * Supplies Glide with a Drawable for one PhotoElement by reading its encrypted file, decrypting it
 * in memory with the element's key, and decoding the plaintext bytes. loadData runs the whole
 * chain synchronously on the calling thread and passes the result to the callback. openFileStream
 * first tries the local file; if that open throws, it asks the FileSyncer to fetch the file and
 * tries once more. No stream or buffer is kept in a field, so a load leaves nothing for cleanup or
 * cancel to release.
 */
package com.cysavio.secureapp.ui.common.image.glide.photo;

import android.graphics.drawable.Drawable;

import app.data.source.FileDataSource2;
import app.sync.cloud.FileSyncer;
import app.files.util.FileNamesKt;
import app.photos.media.element.model.PhotoElement;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import com.cysavio.secureapp.data.crypt.StreamCrypto;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class EncryptedPhotoFetcher implements DataFetcher<Drawable> {
    private final PhotoElement photoElement;
    private final CryptoProvider crypto;
    private final FileDataSource2 fileDataSource;
    private final FileSyncer fileDownloader;

    public EncryptedPhotoFetcher(PhotoElement photoElement, CryptoProvider crypto, FileDataSource2 fileDataSource,
            FileSyncer fileDownloader) {
        this.photoElement = photoElement;
        this.crypto = crypto;
        this.fileDataSource = fileDataSource;
        this.fileDownloader = fileDownloader;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super Drawable> callback) {
        // Failures are not sent to callback.onLoadFailed; an exception from opening, decrypting or
        // decoding propagates out of loadData.
        Drawable drawable = decryptToDrawable();
        callback.onDataReady(drawable);
    }

    public final Drawable decryptToDrawable() {
        // The file name comes from the photo id through toScfName, so the local open and the
        // download retry use the same name.
        InputStream stream = openFileStream(FileNamesKt.toScfName(photoElement.getId()));
        // The whole decrypted image is buffered in memory before decoding, so memory use grows
        // with the photo size.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        StreamCrypto.decryptStream(stream, photoElement.getKey(), crypto, outputStream, null, 0L, null);
        return fileDataSource.decodeDrawable(outputStream.toByteArray());
    }

    // Falls back to downloading the file when it cannot be opened locally
    private InputStream openFileStream(String fileName) {
        try {
            return fileDataSource.openInputStream2(fileName);
        } catch (Exception e) {
            fileDownloader.syncFile(fileName);
            // Second and last attempt, made after syncFile; if this open throws too, the exception
            // leaves the method uncaught.
            return fileDataSource.openInputStream2(fileName);
        }
    }

    @Override
    public Class<Drawable> getDataClass() {
        return Drawable.class;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        // Reported as LOCAL even when the file had to be downloaded first.
        return DataSource.LOCAL;
    }
}
