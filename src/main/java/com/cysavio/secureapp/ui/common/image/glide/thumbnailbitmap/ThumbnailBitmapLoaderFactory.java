/*
 * Glide factory that creates a stateless ThumbnailBitmapLoader; it needs no dependencies and has
 * nothing to release in teardown.
 */
package com.cysavio.secureapp.ui.common.image.glide.thumbnailbitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.cysavio.secureapp.ui.common.image.glide.thumbnail.ThumbnailModel;

public final class ThumbnailBitmapLoaderFactory implements ModelLoaderFactory<ThumbnailModel, Bitmap> {
    @Override
    public ModelLoader<ThumbnailModel, Bitmap> build(MultiModelLoaderFactory unused) {
        return new ThumbnailBitmapLoader();
    }

    @Override
    public void teardown() {
    }
}
