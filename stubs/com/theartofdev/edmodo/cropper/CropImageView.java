// Stand-in for com.theartofdev.edmodo.cropper.CropImageView of android-image-cropper 2.8.0, which no
// registry here serves. Written from its callers (CropImageActivity and its _ViewBinding): it loads
// an image from a uri off the main thread (turned upright by its EXIF orientation), rotates it by
// degrees, holds a crop rectangle in image pixels (the whole image by default) that the user drags
// by its edges, corners or middle, and getCroppedImage cuts that rectangle out of the rotated image.
// resetCropRect goes back to the image as loaded: no rotation, whole-image crop.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends View {

    /** Decoded images are sampled down until both sides fit this many pixels. */
    private static final int MAX_DECODE_SIZE = 4096;
    /** Smallest crop side, in image pixels. */
    private static final int MIN_CROP_SIZE = 16;
    private static final int NONE = 0, LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSlop;

    /** The image as loaded, and the same image turned by {@link #degrees}. */
    private Bitmap original;
    private Bitmap rotated;
    private int degrees;
    /** Crop rectangle in the pixels of {@link #rotated}. */
    private final Rect cropRect = new Rect();
    /** Where {@link #rotated} is drawn in the view, and its scale from image to view pixels. */
    private final RectF imageBounds = new RectF();
    private float viewScale = 1f;

    private int dragEdges = NONE;
    private float lastX, lastY;
    private int loadGeneration;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        shadePaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    /**
     * Decodes the image on a worker thread and shows it on the main thread; a later call wins over
     * an earlier one still loading. An image that cannot be read leaves the view empty.
     */
    public void setImageUriAsync(final Uri uri) {
        final int generation = ++loadGeneration;
        final Context context = getContext().getApplicationContext();
        Thread worker = new Thread(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(context, uri);
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
            final Bitmap loaded = bitmap;
            mainHandler.post(() -> {
                if (generation == loadGeneration) {
                    setLoadedBitmap(loaded);
                }
            });
        }, "CropImageView-load");
        worker.start();
    }

    /** The crop rectangle of the rotated image as a new bitmap, or null before an image is shown. */
    public Bitmap getCroppedImage() {
        if (rotated == null || cropRect.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(rotated, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    /**
     * Turns the image clockwise by degrees (negative turns it back). The crop rectangle turns with
     * it, kept inside the image.
     */
    public void rotateImage(int degrees) {
        if (original == null) {
            return;
        }
        int oldWidth = rotated.getWidth();
        int oldHeight = rotated.getHeight();
        this.degrees = ((this.degrees + degrees) % 360 + 360) % 360;
        rotated = rotate(original, this.degrees);

        Matrix turn = new Matrix();
        turn.postRotate(degrees, oldWidth / 2f, oldHeight / 2f);
        turn.postTranslate((rotated.getWidth() - oldWidth) / 2f, (rotated.getHeight() - oldHeight) / 2f);
        RectF turnedCrop = new RectF(cropRect);
        turn.mapRect(turnedCrop);
        cropRect.set(Math.round(turnedCrop.left), Math.round(turnedCrop.top),
                Math.round(turnedCrop.right), Math.round(turnedCrop.bottom));
        if (!cropRect.intersect(0, 0, rotated.getWidth(), rotated.getHeight())
                || cropRect.width() < Math.min(MIN_CROP_SIZE, rotated.getWidth())
                || cropRect.height() < Math.min(MIN_CROP_SIZE, rotated.getHeight())) {
            cropRect.set(0, 0, rotated.getWidth(), rotated.getHeight());
        }
        layoutImage();
        invalidate();
    }

    /** Back to the image as loaded: rotation undone and the crop rectangle on the whole image. */
    public void resetCropRect() {
        if (original == null) {
            return;
        }
        degrees = 0;
        rotated = original;
        cropRect.set(0, 0, original.getWidth(), original.getHeight());
        layoutImage();
        invalidate();
    }

    private void setLoadedBitmap(Bitmap bitmap) {
        original = bitmap;
        rotated = bitmap;
        degrees = 0;
        if (bitmap != null) {
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            cropRect.setEmpty();
        }
        layoutImage();
        invalidate();
    }

    private static Bitmap decode(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / options.inSampleSize > MAX_DECODE_SIZE
                || bounds.outHeight / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        int exifDegrees = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in != null) {
                exifDegrees = new ExifInterface(in).getRotationDegrees();
            }
        } catch (IOException | RuntimeException e) {
            exifDegrees = 0;
        }
        return rotate(bitmap, exifDegrees);
    }

    private static Bitmap rotate(Bitmap source, int degrees) {
        if (degrees % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** Fits the rotated image into the view, centred. */
    private void layoutImage() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (rotated == null || width <= 0 || height <= 0) {
            imageBounds.setEmpty();
            viewScale = 1f;
            return;
        }
        viewScale = Math.min(width / rotated.getWidth(), height / rotated.getHeight());
        float drawnWidth = rotated.getWidth() * viewScale;
        float drawnHeight = rotated.getHeight() * viewScale;
        float left = getPaddingLeft() + (width - drawnWidth) / 2f;
        float top = getPaddingTop() + (height - drawnHeight) / 2f;
        imageBounds.set(left, top, left + drawnWidth, top + drawnHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rotated == null || imageBounds.isEmpty()) {
            return;
        }
        canvas.drawBitmap(rotated, null, imageBounds, bitmapPaint);
        RectF crop = cropInView();
        // Shade the image outside the crop rectangle, then outline the rectangle.
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, crop.top, shadePaint);
        canvas.drawRect(imageBounds.left, crop.bottom, imageBounds.right, imageBounds.bottom, shadePaint);
        canvas.drawRect(imageBounds.left, crop.top, crop.left, crop.bottom, shadePaint);
        canvas.drawRect(crop.right, crop.top, imageBounds.right, crop.bottom, shadePaint);
        canvas.drawRect(crop, borderPaint);
    }

    private RectF cropInView() {
        return new RectF(imageBounds.left + cropRect.left * viewScale,
                imageBounds.top + cropRect.top * viewScale,
                imageBounds.left + cropRect.right * viewScale,
                imageBounds.top + cropRect.bottom * viewScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rotated == null || imageBounds.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragEdges = edgesAt(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                if (dragEdges != NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragEdges != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragEdges == NONE) {
                    return false;
                }
                int dx = Math.round((event.getX() - lastX) / viewScale);
                int dy = Math.round((event.getY() - lastY) / viewScale);
                if (dx != 0 || dy != 0) {
                    drag(dx, dy);
                    lastX += dx * viewScale;
                    lastY += dy * viewScale;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragEdges != NONE;
                dragEdges = NONE;
                return wasDragging;
            default:
                return dragEdges != NONE;
        }
    }

    private int edgesAt(float x, float y) {
        RectF crop = cropInView();
        if (x < crop.left - touchSlop || x > crop.right + touchSlop
                || y < crop.top - touchSlop || y > crop.bottom + touchSlop) {
            return NONE;
        }
        int edges = NONE;
        if (Math.abs(x - crop.left) <= touchSlop) edges |= LEFT;
        else if (Math.abs(x - crop.right) <= touchSlop) edges |= RIGHT;
        if (Math.abs(y - crop.top) <= touchSlop) edges |= TOP;
        else if (Math.abs(y - crop.bottom) <= touchSlop) edges |= BOTTOM;
        if (edges == NONE && crop.contains(x, y)) {
            edges = MOVE;
        }
        return edges;
    }

    /** Moves the dragged edges (or the whole rectangle) by image pixels, inside the image. */
    private void drag(int dx, int dy) {
        int width = rotated.getWidth();
        int height = rotated.getHeight();
        int minWidth = Math.min(MIN_CROP_SIZE, width);
        int minHeight = Math.min(MIN_CROP_SIZE, height);
        if (dragEdges == MOVE) {
            int moveX = Math.max(-cropRect.left, Math.min(width - cropRect.right, dx));
            int moveY = Math.max(-cropRect.top, Math.min(height - cropRect.bottom, dy));
            cropRect.offset(moveX, moveY);
            return;
        }
        if ((dragEdges & LEFT) != 0) {
            cropRect.left = Math.max(0, Math.min(cropRect.right - minWidth, cropRect.left + dx));
        }
        if ((dragEdges & RIGHT) != 0) {
            cropRect.right = Math.min(width, Math.max(cropRect.left + minWidth, cropRect.right + dx));
        }
        if ((dragEdges & TOP) != 0) {
            cropRect.top = Math.max(0, Math.min(cropRect.bottom - minHeight, cropRect.top + dy));
        }
        if ((dragEdges & BOTTOM) != 0) {
            cropRect.bottom = Math.min(height, Math.max(cropRect.top + minHeight, cropRect.bottom + dy));
        }
    }
}
