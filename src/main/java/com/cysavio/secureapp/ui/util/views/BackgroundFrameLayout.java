/*
 * Paints a background under its children like the constraint layout variant, but can change its
 * fill with a ripple. animateToColor grows a circle of the new color from the top-left corner
 * until it covers the view, then makes that color the fill. The animated width and height also
 * size the content drawable, so it grows with the ripple; onMeasure resets them to the measured
 * size. The gradient is drawn last, over the ripple and the drawable.
 */
package com.cysavio.secureapp.ui.util.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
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
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.main.ColorIds;

public class BackgroundFrameLayout extends FrameLayout {

    private int fillColor;
    private Shader gradientShader;

    private float rippleRadius;
    private int width;
    private int height;

    private ValueAnimator animator;
    private Paint paint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Paint ripplePaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);

    private Drawable contentDrawable;

    public BackgroundFrameLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    private void updateSize(final ValueAnimator animation) {
        width = (int) animation.getAnimatedValue("width");
        height = (int) animation.getAnimatedValue("height");
        // The radius is the diagonal of the animated box, so on the last frame it reaches the far
        // corner: a 300 by 400 view ends with radius 500.
        rippleRadius = (float) Math.sqrt(width * width + height * height);

        invalidate();
    }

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

    public void animateToColor(final int color) {
        // fillColor starts at 0, which is Color.TRANSPARENT, so the first call shows the color at
        // once instead of rippling over an empty fill.
        if (fillColor == Color.TRANSPARENT) {
            setFillColor(color, 0);
        }

        if (animator != null) {
            // Cancelling fires onAnimationEnd, so the old animation's color becomes the fill
            // before the new ripple starts over it.
            animator.cancel();
        }

        ripplePaint.setColor(color);
        ripplePaint.setShader(null);

        animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofInt("width", 0, getWidth()),
                PropertyValuesHolder.ofInt("height", 0, getHeight())
        );

        animator.setDuration(300);
        animator.addUpdateListener(this::updateSize);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fillColor = color;
            }
        });

        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    public void setFillColor(int fillColor, int bgIcon) {
        this.fillColor = fillColor;
        postInvalidate();
    }

    public void setContentDrawable(Drawable contentDrawable) {
        this.contentDrawable = contentDrawable;
        postInvalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(fillColor);
        paint.setShader(null);
        canvas.drawPaint(paint);

        if (isAnimating()) {
            // The ripple paint has no transfer mode, so the circle covers the fill normally. The
            // circle is centered on the top-left corner, so only a quarter of it lies inside the
            // view.
            canvas.drawCircle(0, 0, rippleRadius, ripplePaint);
        }

        if (contentDrawable != null) {
            canvas.save();
            contentDrawable.setBounds(0, 0, width, height);
            contentDrawable.draw(canvas);
            canvas.restore();
        }

        // Drawn last with SRC_ATOP and a white paint color, so it recolors every pixel painted so
        // far while keeping that pixel's alpha.
        if (gradientShader != null) {
            paint.setColor(Color.WHITE);
            paint.setShader(getGradient());
            canvas.drawPaint(paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        gradientShader = getGradient();
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public BackgroundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);

        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        ripplePaint.setStyle(Paint.Style.FILL);
    }

}
