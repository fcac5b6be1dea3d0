// Stand-in for com.github.chrisbanes.photoview.PhotoViewAttacher of PhotoView 2.3.0 (JitPack), which
// no registry here serves; the type PhotoView.getAttacher() returns (DetailPhotoActivity sets its
// zoom interpolator). Own code: a base matrix fits the drawable into the view (centred), a zoom
// matrix on top of it holds the user's scale and pan, and their product is the ImageView's matrix.
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * Pinch and drag gestures change a zoom matrix laid over a base matrix that fits the drawable,
 * centred, into the view. applyMatrix multiplies the two, shifts the image back so it stays
 * centred or fills the view edge to edge, and sets the product as the ImageView's matrix. update
 * refits the drawable and drops the zoom. setScale keeps the scale within the min/max limits and
 * may animate it.
 */
public class PhotoViewAttacher {

    private static final float DEFAULT_MIN_SCALE = 1f;
    private static final float DEFAULT_MAX_SCALE = 3f;
    private static final int DEFAULT_ZOOM_DURATION = 200;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;

    private float minScale = DEFAULT_MIN_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;
    private int zoomDuration = DEFAULT_ZOOM_DURATION;
    private Interpolator zoomInterpolator = new AccelerateDecelerateInterpolator();
    private ValueAnimator zoomAnimator;

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        // Only dragging is handled here: unlike PhotoView's own attacher, this stub has no
        // double-tap zoom and no fling after a drag.
        dragDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        zoomMatrix.postTranslate(-dx, -dy);
                        applyMatrix();
                        return true;
                    }
                });
    }

    public void setZoomInterpolator(Interpolator interpolator) {
        zoomInterpolator = interpolator != null ? interpolator : new AccelerateDecelerateInterpolator();
    }

    void setZoomTransitionDuration(int milliseconds) {
        zoomDuration = milliseconds < 0 ? DEFAULT_ZOOM_DURATION : milliseconds;
    }

    float getMinimumScale() {
        return minScale;
    }

    float getMaximumScale() {
        return maxScale;
    }

    /** The user's zoom on top of the fitted image: 1 means the image just fits the view. */
    float getScale() {
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    void setScale(float scale, final float focalX, final float focalY, boolean animate) {
        final float target = Math.max(minScale, Math.min(maxScale, scale));
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        if (!animate) {
            scaleBy(target / getScale(), focalX, focalY);
            return;
        }
        zoomAnimator = ValueAnimator.ofFloat(getScale(), target);
        zoomAnimator.setDuration(zoomDuration);
        zoomAnimator.setInterpolator(zoomInterpolator);
        zoomAnimator.addUpdateListener(animation -> {
            float step = (Float) animation.getAnimatedValue();
            scaleBy(step / getScale(), focalX, focalY);
        });
        zoomAnimator.start();
    }

    /** Refits the drawable to the view, dropping any zoom; called on a new drawable or size. */
    void update() {
        zoomMatrix.reset();
        baseMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    boolean onTouch(MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            handled = dragDetector.onTouchEvent(event) || handled;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && imageView.getParent() != null) {
            // While zoomed in, the photo keeps the gesture from a scrolling parent.
            imageView.getParent().requestDisallowInterceptTouchEvent(getScale() > minScale);
        }
        return handled;
    }

    private void scaleBy(float factor, float focalX, float focalY) {
        float current = getScale();
        float next = Math.max(minScale, Math.min(maxScale, current * factor));
        if (current > 0f && next != current) {
            zoomMatrix.postScale(next / current, next / current, focalX, focalY);
        }
        applyMatrix();
    }

    /** Keeps the image on screen: centred when smaller than the view, edge to edge otherwise. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = correction(rect.left, rect.right, viewWidth);
            float dy = correction(rect.top, rect.bottom, viewHeight);
            if (dx != 0f || dy != 0f) {
                zoomMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
        }
        imageView.setImageMatrix(drawMatrix);
    }

    private static float correction(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        if (start > 0f) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0f;
    }
}
