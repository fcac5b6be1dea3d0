/*
 * Paints a background under its children: a solid fill, then a diagonal gradient once the view has
 * been measured, then an optional drawable stretched over the whole view. The gradient is rebuilt
 * on every draw from the current size. The field set in onMeasure only marks that measuring has
 * happened.
 */
package com.cysavio.secureapp.ui.util.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.main.ColorIds;

public class BackgroundConstraintLayout extends ConstraintLayout {

    private int fillColor;
    private Shader gradientShader;

    private Paint paint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Drawable contentDrawable;

    public BackgroundConstraintLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs from the top-left corner to the bottom-right corner and mirrors beyond them.
     */
    private Shader getGradient() {
        return new LinearGradient(
                0,
                0,
                getWidth(),
                getHeight(),
                ContextCompat.getColor(getContext(), ColorIds.gradientStart),
                ContextCompat.getColor(getContext(), ColorIds.gradientEnd),
                Shader.TileMode.MIRROR
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(fillColor);
        paint.setShader(null);
        // Both layers draw with the SRC_ATOP mode set in the constructor, so each keeps the alpha
        // already on the canvas and only recolors it.
        canvas.drawPaint(paint);

        if (gradientShader != null) {
            // With a shader, the paint's color only supplies alpha, and white makes that alpha
            // full so the gradient colors show as they are.
            paint.setColor(Color.WHITE);
            paint.setShader(getGradient());
            canvas.drawPaint(paint);
        }

        if (contentDrawable != null) {
            canvas.save();
            // The bounds are reset on each draw so the drawable follows size changes.
            contentDrawable.setBounds(0, 0, getWidth(), getHeight());
            contentDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        gradientShader = getGradient();
    }

    public void setContentDrawable(Drawable contentDrawable) {
        this.contentDrawable = contentDrawable;
        postInvalidate();
    }

    public void setFillColor(int fillColor, int bgIcon) {
        this.fillColor = fillColor;
        postInvalidate();
    }

    public BackgroundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw unless told otherwise, and the layers above are its background.
        setWillNotDraw(false);

        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

}
