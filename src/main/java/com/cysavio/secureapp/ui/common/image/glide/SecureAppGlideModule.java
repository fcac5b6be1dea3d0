package com.cysavio.secureapp.ui.common.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.di.factory.AppLocator;
import app.photos.media.element.model.PhotoElement;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.cysavio.secureapp.ui.common.image.glide.thumbnail.ThumbnailModel;
import com.cysavio.secureapp.ui.common.image.glide.thumbnailbitmap.ThumbnailBitmapLoaderFactory;

/**
 * The app's Glide module: photos (PhotoElement) load through the graph's encrypted-file loader and
 * thumbnails (ThumbnailModel) through the Base64 bitmap loader. Glide reaches it through
 * com.bumptech.glide.GeneratedAppGlideModuleImpl.
 */
public final class SecureAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.prepend(PhotoElement.class, Drawable.class, AppLocator.getImageLoader());
        registry.prepend(ThumbnailModel.class, Bitmap.class, new ThumbnailBitmapLoaderFactory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
