/*
 * Paints a folder shape: a rounded tab on the left, a body to the right of splitX set lower by
 * topRadius, a darker shadow behind them, and an optional pattern drawable clipped to that
 * outline. onBoundsChange computes the three rectangles and the pattern bounds from the new
 * bounds. draw rebuilds the two reused paths from those rectangles each time, so it relies on
 * bounds having been set first.
 */
package com.cysavio.secureapp.ui.photos.list.adapter.folder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

public final class FolderBackgroundDrawable extends Drawable {

    /**
     * An absolute x coordinate, not an offset from bounds.left: it is both the tab's right edge
     * and the body's left edge.
     */
    private final float splitX;
    /**
     * Vertical offsets rather than corner radii: topRadius lowers the body's top and bottomRadius
     * raises the shadow's top above it, while tabRadius alone rounds the corners.
     */
    private final float topRadius;
    private final float bottomRadius;
    private final RectF tabRect;
    private final RectF rightRect;
    private final RectF shadowRect;
    private final float[] topCorners;
    private final float[] bottomCorners;
    private final Paint fillPaint;
    private final Paint shadowPaint;
    private final Path fillPath;
    private final Path shadowPath;
    private final Drawable iconDrawable;

    public FolderBackgroundDrawable(int fillColor,
                                    Drawable iconDrawable,
                                    float tabRadius,
                                    float splitX,
                                    float topRadius,
                                    float bottomRadius) {
        this.iconDrawable = iconDrawable;
        this.splitX = splitX;
        this.topRadius = topRadius;
        this.bottomRadius = bottomRadius;
        tabRect = new RectF();
        rightRect = new RectF();
        shadowRect = new RectF();
        fillPaint = new Paint();
        shadowPaint = new Paint();
        fillPath = new Path();
        shadowPath = new Path();

        fillPaint.setColor(fillColor);
        // the shadow is the fill color blended halfway towards black
        shadowPaint.setColor(ColorUtils.blendARGB(fillColor, Color.BLACK, 0.5f));
        topCorners = new float[] {
                tabRadius, tabRadius,      // top-left
                tabRadius, tabRadius,      // top-right
                0, 0,      // bottom-right
                tabRadius, tabRadius       // bottom-left
        };
        bottomCorners = new float[] {
                0, 0,      // top-left
                tabRadius, tabRadius,      // top-right
                tabRadius, tabRadius,      // bottom-right
                0, 0       // bottom-left
        };
    }

    @Override
    public void draw(Canvas canvas) {
        //shadow
        shadowPath.reset();
        // Drawn first so the fill covers it. Example: bounds (0,0,300,200), splitX 100, topRadius
        // 30 and bottomRadius 10 give tab (0,0,100,200), body (100,30,300,200) and shadow
        // (80,20,300,200), so a band about 10 high of shadow shows above the body.
        shadowPath.addRoundRect(shadowRect, bottomCorners, Path.Direction.CW);
        canvas.drawPath(shadowPath, shadowPaint);
        //Outer shape
        fillPath.reset();
        fillPath.addRoundRect(tabRect, topCorners, Path.Direction.CW);
        // Both shapes go into one path so a single drawPath fills them and the icon clip below
        // uses their union.
        fillPath.addRoundRect(rightRect, bottomCorners, Path.Direction.CW);
        canvas.drawPath(fillPath, fillPaint);
        //Icon
        if (this.iconDrawable != null) {
            // save and restore keep the clip from applying to anything drawn on this canvas
            // afterwards.
            canvas.save();
            canvas.clipPath(fillPath);
            this.iconDrawable.draw(canvas);
            canvas.restore();
        }
    }


    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        tabRect.set(bounds.left, bounds.top, splitX, bounds.bottom);
        rightRect.set(splitX, bounds.top + topRadius, bounds.right, bounds.bottom);
        shadowRect.set(splitX - 20, bounds.top + topRadius - bottomRadius, bounds.right, bounds.bottom);
        // The pattern fills the whole folder; draw() clips it to the outline.
        if (iconDrawable != null) {
            iconDrawable.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
