/*
 * Draws a color swatch as a rounded square centered in the view. It layers an optional frame color
 * behind, the solid color, then a diagonal gradient overlay from two app colors. Its attributes
 * are read once from XML during construction, and both public properties redraw only when their
 * value changes.
 */
package com.cysavio.secureapp.ui.util.views.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.main.ColorIds
import app.main.ViewStyleables

class ColorItemView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    @ColorInt
    var color: Int = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    private var cornerRadius = 0f
    private var frameWidth = 0f

    var frameVisible = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val framePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val contentRect = RectF()

    /**
     * This block must stay after the paint declarations, because readAttributes sets paint styles
     * and the frame color, and property initializers run in declaration order.
     */
    init {
        readAttributes(attrs, 0)
    }

    /**
     * Built on every draw because the gradient's endpoints follow the swatch rect from its
     * top-left to its bottom-right corner.
     */
    private fun createGradientShader(rect: RectF): Shader {
        return LinearGradient(
                rect.left,
                rect.top,
                rect.right,
                rect.bottom,
                ContextCompat.getColor(context, ColorIds.gradientStart),
                ContextCompat.getColor(context, ColorIds.gradientEnd),
                Shader.TileMode.CLAMP
        )
    }

    private fun readAttributes(attrs: AttributeSet, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.ColorItemView, defStyle, 0)

        // Assigning through the color setter invalidates when the value differs; defaults are 0
        // for colors and sizes and false for the frame.
        color = typedArray.getColor(ViewStyleables.ColorItemView_color, 0)
        cornerRadius = typedArray.getDimension(ViewStyleables.ColorItemView_cornerRadius, 0f)
        val frameColor = typedArray.getColor(ViewStyleables.ColorItemView_frameColor, 0)
        frameWidth = typedArray.getDimension(ViewStyleables.ColorItemView_frameWidth, 0f)
        frameVisible = typedArray.getBoolean(ViewStyleables.ColorItemView_frameVisible, false)

        typedArray.recycle()

        fillPaint.style = Paint.Style.FILL
        framePaint.style = Paint.Style.FILL
        framePaint.color = frameColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A view with zero width or height draws nothing.
        if (width != 0 && height != 0) {
            val size = Math.min(width, height)

            // Example: a 100 × 60 view gives size 60, left 20 and top 0; with frameWidth 4 the
            // swatch spans 24..76 horizontally and 4..56 vertically.
            val left = (width - size) / 2f
            val top = (height - size) / 2f

            // The swatch keeps frameWidth clear on each side, so the frame fits inside the view.
            contentRect.set(left + frameWidth, top + frameWidth, left + size - frameWidth, top + size - frameWidth)

            if (frameVisible) {
                // Grows the rect outward for the frame, up to the square's edges. It is then shrunk
                // back so the fill keeps its own square.
                contentRect.inset(-frameWidth, -frameWidth)
                canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, framePaint)
                contentRect.inset(frameWidth, frameWidth)
            }

            fillPaint.color = color
            fillPaint.shader = null
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, fillPaint)
            // The gradient pass uses an opaque white paint color, so only the shader's own alpha
            // decides how much of the solid color shows through.
            fillPaint.color = Color.WHITE
            fillPaint.shader = createGradientShader(contentRect)
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, fillPaint)
        }
    }
}
