/*
 * Draws an HSV colour picker and lets the user change it by touch. onSizeChanged splits the view
 * into a saturation/value square with a hue bar below it. onDraw paints both from the current hue,
 * saturation and value and marks the chosen points. onTouchEvent turns touch positions back into
 * those three values. The setters clamp and redraw without calling the listener; only touches
 * notify it.
 */
package com.cysavio.secureapp.ui.util.views.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An HSV colour picker: a saturation/value square above a hue bar. Hue is in degrees (0-360),
 * saturation and value on a 0-100 scale.
 */
public class ColorPickerView extends View {

    public interface OnColorChangeListener {
        /**
         * Touches report hue and saturation/value through separate callbacks, and never both for
         * one event.
         */
        void onSaturationValueChanged(float saturation, float value);

        void onHueChanged(float hue);
    }

    /**
     * Seven colour stops spread evenly along the bar, because onDraw passes no positions; the
     * first and last are equal, so both ends match, as hue 0 and 360 give the same colour.
     */
    private static final int[] HUE_COLORS = {
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();
    private final float density;
    /**
     * Starting values: hue 180, full saturation and full value.
     */
    private float hue = 180f;
    private float saturation = 100f;
    private float value = 100f;
    private OnColorChangeListener listener;
    /**
     * Chosen on ACTION_DOWN and kept for every move of the same gesture.
     */
    private boolean trackingHue;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public void setCpvHue(float hue) {
        // Clamped, not wrapped: a hue of 400 becomes 360, not 40.
        this.hue = clamp(hue, 0f, 360f);
        invalidate();
    }

    public void setCpvSaturation(float saturation) {
        this.saturation = clamp(saturation, 0f, 100f);
        invalidate();
    }

    public void setCpvValue(float value) {
        this.value = clamp(value, 0f, 100f);
        invalidate();
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float gap = 8 * density;
        // The bar is 32dp or a quarter of the height, whichever is less; a 100px-tall view at
        // density 1 gets a 25px bar, so without padding the square ends at 67 (100 - 25 - 8).
        float hueHeight = Math.min(32 * density, h / 4f);
        svRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom() - hueHeight - gap);
        hueRect.set(getPaddingLeft(), svRect.bottom + gap, w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view too small to hold the square draws nothing.
        if (svRect.width() <= 0 || svRect.height() <= 0) {
            return;
        }
        int pureHue = Color.HSVToColor(new float[]{hue, 1f, 1f});
        // Multiplying the vertical white-to-black gradient by the horizontal white-to-pure-hue
        // gradient gives each point the colour for its saturation (x) and value (y).
        Shader valueShader = new LinearGradient(svRect.left, svRect.top, svRect.left, svRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturationShader = new LinearGradient(svRect.left, svRect.top, svRect.right, svRect.top, Color.WHITE, pureHue, Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(valueShader, saturationShader, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(svRect, paint);

        paint.setShader(new LinearGradient(hueRect.left, hueRect.top, hueRect.right, hueRect.top, HUE_COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        paint.setShader(null);

        float radius = 6 * density;
        // Markers use the inverse of the touch mapping: saturation 50 and value 25 put the circle
        // halfway across and three quarters down.
        float x = svRect.left + saturation / 100f * svRect.width();
        float y = svRect.top + (1f - value / 100f) * svRect.height();
        canvas.drawCircle(x, y, radius, markerPaint);
        float hx = hueRect.left + hue / 360f * hueRect.width();
        canvas.drawRect(hx - 2 * density, hueRect.top, hx + 2 * density, hueRect.bottom, markerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch at or below the bar's top edge tracks hue; anything above it tracks
                // saturation/value, including the gap between the two.
                trackingHue = y >= hueRect.top;
                // fall through: the touch itself picks
            case MotionEvent.ACTION_MOVE:
                if (trackingHue) {
                    // Position maps linearly and is clamped, so a touch a quarter of the way along
                    // gives hue 90, and dragging past either end pins it at 0 or 360.
                    hue = clamp((x - hueRect.left) / hueRect.width() * 360f, 0f, 360f);
                    if (listener != null) {
                        listener.onHueChanged(hue);
                    }
                } else {
                    saturation = clamp((x - svRect.left) / svRect.width() * 100f, 0f, 100f);
                    // y is inverted so the top of the square is value 100 and the bottom is 0.
                    value = clamp((1f - (y - svRect.top) / svRect.height()) * 100f, 0f, 100f);
                    if (listener != null) {
                        listener.onSaturationValueChanged(saturation, value);
                    }
                }
                invalidate();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            default:
                // Up, cancel and other actions go to View's own handling.
                return super.onTouchEvent(event);
        }
    }
}
