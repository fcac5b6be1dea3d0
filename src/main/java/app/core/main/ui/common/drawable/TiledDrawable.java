/*
 * The constructor turns the source drawable into a bitmap once and sets it on the single paint as
 * a BitmapShader. draw fills the current bounds with that paint, so the tile pattern is anchored
 * at the canvas origin rather than at the bounds' corner. Alpha and color filter changes go to the
 * same paint and trigger a redraw. Later changes to the source drawable are not seen, because only
 * the snapshot bitmap is used.
 */
package app.core.main.ui.common.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds by repeating a source drawable, drawn once at its intrinsic size, with the
 * given tile mode on both axes.
 */
public class TiledDrawable extends Drawable {

    /**
     * The single paint carries the shader, alpha and color filter. FILTER_BITMAP smooths the tile
     * when the canvas is scaled.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public TiledDrawable(Drawable source, Shader.TileMode tileMode) {
        Bitmap tile = toBitmap(source);
        paint.setShader(new BitmapShader(tile, tileMode, tileMode));
    }

    private static Bitmap toBitmap(Drawable source) {
        // A BitmapDrawable's bitmap is used as is, so its gravity, tint or bounds have no effect
        // on the tile.
        if (source instanceof BitmapDrawable && ((BitmapDrawable) source).getBitmap() != null) {
            return ((BitmapDrawable) source).getBitmap();
        }
        // A drawable without an intrinsic size (a plain shape) makes a 1 px tile.
        int width = Math.max(1, source.getIntrinsicWidth());
        int height = Math.max(1, source.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Side effect: the source's bounds are overwritten to match the tile size.
        source.setBounds(0, 0, width, height);
        source.draw(canvas);
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the bitmap's pixels or the current alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
