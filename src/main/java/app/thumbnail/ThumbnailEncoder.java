/*
 * Produces Base64 JPEG previews of images and videos and reads GPS coordinates from a file's EXIF
 * data. Image previews are read by path through FileDataSource2, while video thumbnails and
 * location read a File directly.
 */
package app.thumbnail;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.util.Base64;

import app.common.image.ExifBitmapUtils;
import app.data.source.FileDataSource2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Кодирование превью файлов в Base64 и чтение метаданных файлов.
 */
public class ThumbnailEncoder {

    private final FileDataSource2 storage;

    public ThumbnailEncoder(FileDataSource2 storage) {
        this.storage = storage;
    }

    /**
     * Opens the file three times: once to read only the bounds, once to decode the scaled bitmap,
     * and once for EXIF, because a stream consumed by decodeStream is not rewound. Returns null
     * when the bitmap cannot be decoded.
     */
    public String scaledImageBase64(String filePath) throws IOException {
        Bitmap outOfMemDetector;
        try (InputStream overallStream = storage.openStream(filePath)) {
            try (InputStream canReadStream = storage.openStream(filePath)) {
                final BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
                decodingOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(overallStream, null, decodingOptions); // read image bounds only
                int origWidth = decodingOptions.outWidth;
                int origHeight = decodingOptions.outHeight;
                // decode full image only now
                decodingOptions.inJustDecodeBounds = false;
                int IMAGE_WIDTH_HEIGHT = 300;
                // Integer division takes the smaller ratio: a 4000 by 3000 image gives min(13, 10)
                // = 10. Values of 1 or less, as for an image under 300 pixels on a side, leave the
                // image at full size.
                decodingOptions.inSampleSize = Math.min(
                        origWidth / IMAGE_WIDTH_HEIGHT,
                        origHeight / IMAGE_WIDTH_HEIGHT
                );
                // RGB_565 stores two bytes per pixel without alpha, half the memory of ARGB_8888.
                decodingOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                outOfMemDetector = BitmapFactory.decodeStream(canReadStream, null, decodingOptions);

                if (outOfMemDetector == null) {
                    return null;
                }
            }
        }
        // применяем EXIF-данные файла к декодированному изображению
        Bitmap finalBitmap;
        try (InputStream exifStream = storage.openStream(filePath)) {
            // EXIF is read from a fresh stream and applied to the already scaled bitmap.
            finalBitmap = ExifBitmapUtils.applyExif(outOfMemDetector, new androidx.exifinterface.media.ExifInterface(exifStream));
        }

        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // The bitmap is compressed as JPEG at quality 50. NO_WRAP keeps the Base64 text on one
            // line without newlines.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            byte[] bytes = out.toByteArray();
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
    }

    public String videoThumbnailBase64(File mediaFile) {
        Bitmap thumb;
        final int MINI_KIND = 1;
        try {
            // A null thumbnail makes compress throw, and the catch turns that, like any other
            // failure, into a null result.
            thumb = ThumbnailUtils.createVideoThumbnail(mediaFile.getPath(), MINI_KIND);
            try (ByteArrayOutputStream out = new ByteArrayOutputStream()){
                thumb.compress(Bitmap.CompressFormat.JPEG, 50, out);
                byte[] thumbBytes = out.toByteArray();
                return Base64.encodeToString(thumbBytes, Base64.NO_WRAP);
            }
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("RestrictedApi")
    public Map<String, String> readLocationMetadata(File inputFile) throws IOException {
        Map<String, String> meta = new HashMap<>();
        try (InputStream inputStream = new FileInputStream(inputFile)) {
            androidx.exifinterface.media.ExifInterface fileExif = new androidx.exifinterface.media.ExifInterface(inputStream);
            double [] gps = fileExif.getLatLong();
            // getLatLong returns null when there are no GPS tags, leaving the map empty. Otherwise
            // the map holds one "location" entry such as "10.5, -20.25".
            if (gps != null) {
                meta.put("location",  gps[0] + ", " + gps[1]);
            }
            return meta;
        }
    }

}
