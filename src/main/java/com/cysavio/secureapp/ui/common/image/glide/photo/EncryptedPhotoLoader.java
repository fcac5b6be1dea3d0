/*
 * Glide model loader that maps every PhotoElement to a cache key and a new EncryptedPhotoFetcher.
 * Each fetcher gets the crypto provider, file source and syncer that this loader received at
 * construction. Width, height and options are ignored, so the result does not depend on the
 * requested size.
 */
package com.cysavio.secureapp.ui.common.image.glide.photo;

import android.graphics.drawable.Drawable;

import app.data.source.FileDataSource2;
import app.sync.cloud.FileSyncer;
import app.photos.media.element.model.PhotoElement;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.cysavio.secureapp.data.crypt.CryptoProvider;

public final class EncryptedPhotoLoader implements ModelLoader<PhotoElement, Drawable> {
    private final CryptoProvider crypto;
    private final FileDataSource2 fileDataSource;
    private final FileSyncer fileDownloader;

    public EncryptedPhotoLoader(CryptoProvider crypto, FileDataSource2 fileDataSource, FileSyncer fileDownloader) {
        this.crypto = crypto;
        this.fileDataSource = fileDataSource;
        this.fileDownloader = fileDownloader;
    }

    @Override
    public boolean handles(PhotoElement photoEntry) {
        // Accepts every PhotoElement, so this loader is used for any such model it is registered
        // for.
        return true;
    }

    @Override
    public ModelLoader.LoadData<Drawable> buildLoadData(
            PhotoElement photoEntry,
            int width,
            int height,
            Options options
    ) {
        // The key wraps the PhotoElement itself, so cache hits depend on PhotoElement's equals and
        // hashCode.
        return new ModelLoader.LoadData<>(
                new ObjectKey(photoEntry),
                new EncryptedPhotoFetcher(
                        photoEntry,
                        crypto,
                        fileDataSource,
                        fileDownloader
                )
        );
    }
}
