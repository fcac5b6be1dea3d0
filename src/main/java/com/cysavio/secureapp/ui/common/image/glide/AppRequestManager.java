/*
 * Glide request manager that hands out AppRequestBuilder instances and keeps its default options
 * as AppRequestOptions. The typed asBitmap, asDrawable and load overrides rely on the superclass
 * building each request through as(), which this class overrides to create the app builder.
 */
package com.cysavio.secureapp.ui.common.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide,
                             Lifecycle lifecycle,
                             RequestManagerTreeNode treeNode,
                             Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public AppRequestBuilder<Drawable> load(Uri uri) {
        // Delegates to the superclass and narrows the drawable builder it returns.
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    // Plain options are wrapped so the stored options are always the app's own type.
    @Override
    protected void setRequestOptions(RequestOptions defaultOptions) {
        if (defaultOptions instanceof AppRequestOptions) {
            super.setRequestOptions(defaultOptions);
        } else {
            // apply copies the given options onto a fresh AppRequestOptions, so their settings are
            // kept.
            super.setRequestOptions(new AppRequestOptions().apply(defaultOptions));
        }
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are the superclass fields; every builder made here is tied to this
        // manager.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }
}
