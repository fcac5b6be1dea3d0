/*
 * Model loader that pairs each ThumbnailModel with a cache key built from the model and a
 * ThumbnailBitmapFetcher. Requested size and options are ignored.
 */
package com.cysavio.secureapp.ui.common.image.glide.thumbnailbitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.cysavio.secureapp.ui.common.image.glide.thumbnail.ThumbnailModel;

public final class ThumbnailBitmapLoader implements ModelLoader<ThumbnailModel, Bitmap> {
    @Override
    public ModelLoader.LoadData<Bitmap> buildLoadData(
            ThumbnailModel model,
            int width,
            int height,
            Options options
    ) {
        // ObjectKey relies on ThumbnailModel's equals and hashCode, which compare the data string.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new ThumbnailBitmapFetcher(model));
    }

    @Override
    public boolean handles(ThumbnailModel model) {
        return true;
    }
}
