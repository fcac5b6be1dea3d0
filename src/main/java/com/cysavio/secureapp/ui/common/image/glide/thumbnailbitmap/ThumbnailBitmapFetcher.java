/*
 * Turns the Base64 text of a ThumbnailModel into a Bitmap for Glide, decoding it synchronously
 * inside loadData.
 */
package com.cysavio.secureapp.ui.common.image.glide.thumbnailbitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.cysavio.secureapp.ui.common.image.glide.thumbnail.ThumbnailModel;

public final class ThumbnailBitmapFetcher implements DataFetcher<Bitmap> {
    private final ThumbnailModel thumbnailModel;

    public ThumbnailBitmapFetcher(ThumbnailModel thumbnailModel) {
        this.thumbnailModel = thumbnailModel;
    }

    // Thumbnail data is a Base64 encoded image
    private Bitmap decodeThumbnail(ThumbnailModel model) {
        String data = model.getData();
        if (data != null) {
            // Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException,
            // and the exception propagates out of loadData.
            byte[] decodedString = Base64.decode(data, Base64.NO_WRAP);
            // BitmapFactory returns null when the bytes are not a decodable image; that null, like
            // the null-data case, is passed straight to onDataReady.
            return BitmapFactory.decodeByteArray(
                    decodedString,
                    0,
                    decodedString.length
            );
        }
        return null;
    }

    @Override
    public Class<Bitmap> getDataClass() {
        return Bitmap.class;
    }

    @Override
    public DataSource getDataSource() {
        // LOCAL, because the image is built from the model's string with no disk or network
        // access.
        return DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super Bitmap> callback) {
        callback.onDataReady(decodeThumbnail(thumbnailModel));
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }
}
