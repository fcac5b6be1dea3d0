/*
 * Draws a card pattern drawable in the largest square centred in the view and, when asked, a frame
 * along that square's edge. The setters only store state and request a redraw; onDraw works out
 * the square from the current size each time.
 */
package com.cysavio.secureapp.ui.util.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.main.ColorIds;

/**
 * Shows one card background pattern in a centered square, with an optional frame around it for
 * the selected item.
 */
public class ShirtItemView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF contentRect = new RectF();
    private Drawable shirt;
    private boolean isFrameVisible;

    public ShirtItemView(Context context) {
        this(context, null);
    }

    public ShirtItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        // The 2dp stroke width is also the inset onDraw leaves between the pattern and the
        // square's edge.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(ContextCompat.getColor(context, ColorIds.titleColor));
    }

    /**
     * A resource id of 0 clears the pattern.
     */
    public void setShirt(int drawableRes) {
        shirt = drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    public void setIsFrameVisible(boolean visible) {
        // Redraws only when the value actually changes.
        if (isFrameVisible != visible) {
            isFrameVisible = visible;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        if (size == 0) {
            return;
        }
        // A 300x200 view gives a 200px square at left 50, top 0.
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        contentRect.set(left, top, left + size, top + size);
        float inset = framePaint.getStrokeWidth();
        if (shirt != null) {
            // The pattern is inset by the full stroke width on each side so it sits inside the
            // frame.
            shirt.setBounds((int) (left + inset), (int) (top + inset), (int) (left + size - inset), (int) (top + size - inset));
            shirt.draw(canvas);
        }
        if (isFrameVisible) {
            // The stroke is centred on its rectangle, so a half-width inset keeps the whole frame
            // inside the square.
            contentRect.inset(inset / 2, inset / 2);
            canvas.drawRect(contentRect, framePaint);
        }
    }
}
