/*
 * Glide factory that creates an EncryptedPhotoLoader holding the three dependencies this factory
 * was built with. The MultiModelLoaderFactory argument is not used, because the loader does not
 * delegate to other loaders.
 */
package com.cysavio.secureapp.ui.common.image.glide.photo;

import android.graphics.drawable.Drawable;

import app.data.source.FileDataSource2;
import app.sync.cloud.FileSyncer;
import app.photos.media.element.model.PhotoElement;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.cysavio.secureapp.data.crypt.CryptoProvider;

public final class EncryptedPhotoLoaderFactory implements ModelLoaderFactory<PhotoElement, Drawable> {
    private final CryptoProvider crypto;
    private final FileDataSource2 fileDataSource;
    private final FileSyncer fileDownloader;

    public EncryptedPhotoLoaderFactory(CryptoProvider crypto, FileDataSource2 fileDataSource,
            FileSyncer fileDownloader) {
        this.crypto = crypto;
        this.fileDataSource = fileDataSource;
        this.fileDownloader = fileDownloader;
    }

    @Override
    public ModelLoader<PhotoElement, Drawable> build(MultiModelLoaderFactory unused) {
        // Each call returns a new loader, but all of them share the same crypto, file source and
        // syncer instances.
        return new EncryptedPhotoLoader(crypto, fileDataSource, fileDownloader);
    }

    /**
     * Nothing to release here, because the factory opens no resources of its own.
     */
    @Override
    public void teardown() {
    }
}
