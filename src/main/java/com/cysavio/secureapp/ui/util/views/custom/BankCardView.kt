/*
 * Draws a payment-card preview entirely in onDraw, in this order: a rounded card body shifted by a
 * shadow offset, an optional tiled pattern clipped to it, a color stripe, a cached glare bitmap,
 * the bank name, a chip drawable, an expiration warning tab beside the chip, a payment-system logo
 * and finally a border. Most positions are ratios of the card rectangle, so the layout scales with
 * the view size. Public setters change one field and invalidate, usually only when the value
 * differs. Each part is skipped when its field is null, zero or hidden. cardRect is recomputed at
 * the start of every draw and shifted at the end for the border.
 */
package com.cysavio.secureapp.ui.util.views.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.appcompat.content.res.AppCompatResources
import app.core.main.ui.common.drawable.TiledDrawable
import kotlin.math.min

class BankCardView : View {

    /**
     * Only the two-argument constructor exists, and attrs is passed to View without being read
     * here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var cardColor = 0
    @Keep
    fun setBcvColor(color: Int) {
        if (cardColor != color) {
            cardColor = color
            invalidate()
        }
    }

    private var cornerRadius = 0f

    private var shirt: Drawable? = null
    @Keep
    fun setBcvShirt(@DrawableRes resId: Int) {
        // A resId of 0 clears the pattern; otherwise the drawable is wrapped to repeat across
        // whatever bounds onDraw gives it. Unlike most setters, this one invalidates even when
        // nothing changed.
        val source = if (resId == 0) null else AppCompatResources.getDrawable(context, resId)
        val shirt = if (source != null) TiledDrawable(source, Shader.TileMode.REPEAT) else null

        this.shirt = shirt
        invalidate()
    }

    private var strokeWidth = 0f

    private var shadowOffsetX = 0f
    private var shadowOffsetY = 0f

    private var glareRadius = 0f
    /**
     * Glare center as fractions of card width and height; glareRadius is a fraction of card width,
     * and the glare is drawn only when it is above 0.
     */
    private var glareCenterXRatio = 0f
    private var glareCenterYRatio = 0f

    private var circleColor = 0

    private var blurColor = 0
    private var blurRadius = 0f

    /**
     * Pixel shift of the blurred circle drawn behind the glare circle.
     */
    private var blurOffsetX = 0f
    private var blurOffsetY = 0f

    /**
     * Stripe top and bottom as fractions of card height, measured from the card top; both must be
     * above 0 for the stripe to be drawn.
     */
    private var stripeTopRatio = 0f
    private var stripeBottomRatio = 0f

    private var bankName: String? = null
    @Keep
    fun setBcvBankName(bankName: String?) {
        if (this.bankName != bankName) {
            this.bankName = bankName
            invalidate()
        }
    }

    private var bankNameColor = 0
    @Keep
    fun setBcvTextColor(@ColorInt color: Int) {
        if (bankNameColor != color) {
            bankNameColor = color
            invalidate()
        }
    }

    private var bankNameTextSize = 0f
    private var bankNameVisible = false
    @Keep
    fun setBcvBankNameVisible(visible: Boolean) {
        if (visible != bankNameVisible) {
            bankNameVisible = visible
            invalidate()
        }
    }

    private var chipDrawable: Drawable? = null
    /**
     * Chip left and width are fractions of card width, and top and height are fractions of card
     * height; the expiration warning reuses them to place itself.
     */
    private var chipLeftRatio = 0f
    private var chipTopRatio = 0f
    private var chipWidthRatio = 0f
    private var chipHeightRatio = 0f

    private var paymentLogoVisible = false
    @Keep
    fun setBcvPaymentSystemLogoVisible(visible: Boolean) {
        if (visible != paymentLogoVisible) {
            paymentLogoVisible = visible
            invalidate()
        }
    }

    private var paymentSystemLogo: Drawable? = null
    @Keep
    fun setBcvPaymentSystemLogo(paymentSystemLogoId: Int) {
        // For a nonzero id, a failed load is caught and printed and the previous logo stays; an id
        // of 0 clears the logo.
        if (paymentSystemLogoId != 0) {
            try {
                paymentSystemLogo = AppCompatResources.getDrawable(context, paymentSystemLogoId)
                invalidate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            paymentSystemLogo = null
            invalidate()
        }
    }

    /**
     * Unlike the other ratios, these are fractions of the whole view size, not of cardRect.
     */
    private var logoLeftRatio = 0f
    private var logoTopRatio = 0f
    private var logoWidthRatio = 0f
    private var logoHeightRatio = 0f

    /**
     * Start and end of the bank-name box as fractions of card width; the name is ellipsized to fit
     * between them.
     */
    private var bankNameStartRatio = 0f
    private var bankNameEndRatio = 0f

    private var bankNameTopRatio = 0f

    private var expirationWarningBgColor = 0
    @Keep
    fun setBcvExpirationWarningBgColor(@ColorInt color: Int) {
        if (expirationWarningBgColor != color) {
            expirationWarningBgColor = color
            invalidate()
        }
    }

    private var expirationWarningTextSize = 0f
    private var expirationWarningTextColor = 0

    private var expirationWarningCornerRadius = 0f

    private var expirationWarningIcon: Drawable? = null
    private var expirationWarningText: String? = null
    @Keep
    fun setBcvExpirationWarningText(text: String) {
        // The text is drawn only while the warning is visible and the chip has a positive size.
        if (expirationWarningText != text) {
            expirationWarningText = text
            invalidate()
        }
    }

    private var expirationWarningVisible = false
    @Keep
    fun setBcvExpirationWarningVisible(visible: Boolean) {
        if (expirationWarningVisible != visible) {
            expirationWarningVisible = visible
            invalidate()
        }
    }

    private val cardClipPath = Path()
    private val cardPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val cardRect = RectF()

    /**
     * Scratch rect for the warning tab's corner arcs, reused so onDraw does not allocate one each
     * pass.
     */
    private val tempRect = RectF()

    private val glarePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Cached glare image, rebuilt in onDraw whenever its size no longer matches cardRect.
     */
    private var glareBitmap: Bitmap? = null

    private val warningPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val warningPath: Path = Path()

    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val stripePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Builds the glare in two passes. The first makes a mask bitmap holding the glare circle, with
     * an optional blurred copy behind it; the second fills a vertical white-to-transparent
     * gradient and cuts it to that mask. Width and height are truncated to whole pixels and must
     * be at least 1, since Bitmap.createBitmap rejects 0. The mask is recycled before returning,
     * and the caller owns the result.
     */
    private fun createGlareBitmap(width: Float, height: Float): Bitmap {
        val centerX = glareCenterXRatio * width
        val centerY = glareCenterYRatio * height
        // Example: glareRadius 0.5 on a card 300 px wide gives a 150 px radius.
        val radius = glareRadius * width


        val circleBitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)

        Canvas(circleBitmap).let { canvas ->
            val localPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
            }

            localPaint.color = circleColor
            canvas.drawCircle(centerX, centerY, radius, localPaint)

            // DST_OVER puts the blurred circle under the one already drawn, so it shows only where
            // the sharp circle leaves pixels uncovered.
            if (blurRadius > 0) {
                localPaint.color = blurColor
                localPaint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
                localPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                canvas.drawCircle(centerX + blurOffsetX, centerY + blurOffsetY, radius, localPaint)
            }
        }

        val glareBitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)

        Canvas(glareBitmap).let { canvas ->
            val localPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
            }

            // Opaque white at the bottom fades to fully transparent white at the top.
            val shader = LinearGradient(
                    width / 2, height, width / 2, 0f,
                    Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP
            )

            localPaint.shader = shader
            canvas.drawRect(0f, 0f, width, height, localPaint)

            localPaint.shader = null
            // DST_IN keeps the gradient only where the circle bitmap has alpha, so the glare takes
            // the circle's shape.
            localPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawBitmap(circleBitmap, 0f, 0f, localPaint)
        }

        // Recycling frees the mask's pixel memory now instead of waiting for collection; the mask
        // is not used after this point.
        circleBitmap.recycle()
        return glareBitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw card fill.
        cardRect.set(
                strokeWidth - shadowOffsetX,
                strokeWidth - shadowOffsetY,
                width - strokeWidth - shadowOffsetX,
                height - strokeWidth - shadowOffsetY
        )

        // cardRect was moved up and left by the shadow offsets. Example: width 300, strokeWidth 2
        // and shadowOffsetX 4 give left -2 and right 294; the border pass at the end shifts it
        // back to 2..298.
        cardPaint.color = cardColor
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, cardPaint)

        // Draw card shirt
        shirt?.let { s ->
            cardClipPath.reset()
            // Clipping to the same rounded rect keeps the tiled pattern inside the card's corners;
            // save and restore limit the clip to this step.
            cardClipPath.addRoundRect(cardRect, cornerRadius, cornerRadius, Path.Direction.CW)
            canvas.save()
            canvas.clipPath(cardClipPath)
            s.bounds = cardRect.run { Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt()) }
            s.draw(canvas)
            canvas.restore()
        }

        // Draw card color stripe.
        if (stripeTopRatio > 0 && stripeBottomRatio > 0) {
            // Example: ratios 0.2 and 0.35 on a card 180 px tall put the stripe from 36 to 63 px
            // below the card top.
            val stripeTop = stripeTopRatio * cardRect.height()
            val stripeBottom = stripeBottomRatio * cardRect.height()
            canvas.drawRect(
                    cardRect.left,
                    cardRect.top + stripeTop,
                    cardRect.right,
                    cardRect.top + stripeBottom,
                    stripePaint
            )
        }

        // Draw glare.
        if (glareRadius > 0) {
            // The cache is checked against the card size; on a mismatch the old bitmap is recycled
            // before one is built for the new size.
            var glareBitmap = glareBitmap
            if (glareBitmap == null
                    || glareBitmap.width.toFloat() != cardRect.width()
                    || glareBitmap.height.toFloat() != cardRect.height()) {
                glareBitmap?.recycle()
                glareBitmap = createGlareBitmap(cardRect.width(), cardRect.height())
                this.glareBitmap = glareBitmap
            }

            glareBitmap?.let { bmp ->
                canvas.drawBitmap(bmp, cardRect.left, cardRect.top, glarePaint)
            }
        }

        // Draw bank name.
        bankName?.let { n ->
            if (bankNameVisible && n.isNotEmpty() && bankNameTextSize > 0) {
                // Example: a card 300 wide at x 0 with ratios 0.1 and 0.6 gives a 150 px box from
                // x 30 to 180.
                val textLeft = cardRect.left + cardRect.width() * bankNameStartRatio
                val textRight = cardRect.left + cardRect.width() * bankNameEndRatio
                val textTop = cardRect.top + cardRect.height() * bankNameTopRatio

                textPaint.color = bankNameColor
                textPaint.textSize = bankNameTextSize
                textPaint.isFakeBoldText = true

                // Ellipsizing trims the name to the box width with a trailing ellipsis; the clip
                // below cuts any part that still overflows horizontally.
                val name = TextUtils.ellipsize(n, textPaint, textRight - textLeft, TextUtils.TruncateAt.END)

                canvas.save()
                canvas.clipRect(textLeft, 0f, textRight, height.toFloat())
                // Subtracting the negative ascent moves the baseline down, so the tops of the
                // glyphs sit at textTop.
                canvas.drawText(name, 0, name.length, textLeft, textTop - textPaint.ascent(), textPaint)
                canvas.restore()
            }
        }

        // Draw chip.
        chipDrawable?.let { drawable ->
            val chipLeft = cardRect.left + cardRect.width() * chipLeftRatio
            val chipTop = cardRect.top + cardRect.height() * chipTopRatio
            val chipWidth = cardRect.width() * chipWidthRatio
            val chipHeight = cardRect.height() * chipHeightRatio

            // A zero width or height ratio hides the chip; its bounds are truncated to whole
            // pixels.
            if (chipWidth > 0 && chipHeight > 0) {
                drawable.bounds = Rect(
                        chipLeft.toInt(),
                        chipTop.toInt(),
                        (chipLeft + chipWidth).toInt(),
                        (chipTop + chipHeight).toInt()
                )
                drawable.draw(canvas)
            }
        }

        // Draw expiration warning.
        expirationWarningText?.let { text ->
            if (expirationWarningVisible) {
                val chipLeft = cardRect.left + cardRect.width() * chipLeftRatio
                val chipTop = cardRect.top + cardRect.height() * chipTopRatio
                val chipWidth = cardRect.width() * chipWidthRatio
                val chipHeight = cardRect.height() * chipHeightRatio

                if (chipWidth > 0 && chipHeight > 0) {
                    textPaint.textSize = expirationWarningTextSize
                    textPaint.color = expirationWarningTextColor

                    // Example: with the card at x 0, chipLeft 20 and chipWidth 40 put the
                    // warning's left edge at 80, leaving a gap as wide as the chip's left offset.
                    val warningLeft = chipLeft + chipWidth + chipLeft // margin == chipLeft
                    val warningRight = cardRect.right // Full card width.
                    val warningTopPadding = -textPaint.ascent() // ascent is negative
                    val warningBottomPadding = textPaint.descent() // descent is positive

                    val textHeight = chipHeight - warningTopPadding
                    // Example: ascent -20, descent 5, chipTop 40 and chipHeight 30 give textHeight
                    // 10 and a baseline of 5 + 40 + 20 - 2.5 = 62.5.
                    val textBaseline = textHeight / 2 + chipTop + warningTopPadding - warningBottomPadding / 2

                    val paddingVertical = warningTopPadding + warningBottomPadding
                    // The tab is 2 × (-ascent + descent) tall and centered on the chip; with the
                    // numbers above, padding 25 and a chip center of 55 give top 30 and bottom 80.
                    val warningTop = chipTop + chipHeight / 2 - paddingVertical
                    val warningBottom = warningTop + paddingVertical * 2
                    val roundRadius = expirationWarningCornerRadius * 2

                    // background
                    warningPaint.color = expirationWarningBgColor
                    // The outline runs from the top-right corner left to the rounded top-left
                    // corner, then down the left side through the rounded bottom-left corner, then
                    // back along the bottom. The right end stays square and sits on the card's
                    // right edge.
                    warningPath.reset()
                    warningPath.moveTo(warningRight, warningTop)
                    warningPath.lineTo(warningLeft + expirationWarningCornerRadius, warningTop)
                    tempRect.set(warningLeft, warningTop, warningLeft + roundRadius, warningTop + roundRadius)
                    warningPath.arcTo(tempRect, 270f, -90f)
                    warningPath.lineTo(warningLeft, warningBottom - expirationWarningCornerRadius)
                    tempRect.set(warningLeft, warningBottom - roundRadius, warningLeft + roundRadius, warningBottom)
                    warningPath.addArc(tempRect, 180f, -90f)
                    warningPath.lineTo(warningRight, warningBottom)
                    warningPath.lineTo(warningRight, warningTop)
                    canvas.drawPath(warningPath, warningPaint)

                    // Content starts half the vertical padding in from the tab's left edge; an
                    // icon, if present, pushes the text further right by its width plus the same
                    // gap.
                    var leftOffset = warningLeft + paddingVertical / 2

                    canvas.save()
                    // The clip keeps the icon and any long text inside the tab, so they are cut at
                    // the card's right edge and not drawn past it.
                    canvas.clipRect(warningLeft, warningTop, warningRight, warningBottom)

                    // icon
                    expirationWarningIcon?.let { i ->
                        val iconWidth = i.intrinsicWidth
                        val iconHeight = i.intrinsicHeight

                        val iconLeft = leftOffset
                        val iconRight = iconLeft + iconWidth
                        // The icon keeps its intrinsic size and is centered vertically in the tab.
                        val iconTop = warningTop + (warningBottom - warningTop - iconHeight) / 2
                        val iconBottom = iconTop + iconHeight

                        i.setBounds(iconLeft.toInt(), iconTop.toInt(), iconRight.toInt(), iconBottom.toInt())
                        i.draw(canvas)

                        leftOffset += iconWidth + paddingVertical / 2
                    }

                    // text
                    canvas.drawText(text, leftOffset, textBaseline, textPaint)
                    canvas.restore()
                }
            }
        }

        // Draw payment system logo.
        paymentSystemLogo?.let { p ->
            if (paymentLogoVisible) {

                // Example: a 60 × 40 box and a 100 × 50 logo give scales 0.6 and 0.8; the smaller
                // one, 0.6, yields a 60 × 30 logo centered with 5 px above and below.
                val left = width * logoLeftRatio
                val top = height * logoTopRatio
                val maxWidth = width * logoWidthRatio
                val maxHeight = height * logoHeightRatio

                if (maxWidth > 0 && maxHeight > 0) {
                    val scaleWidth = maxWidth * 1f / p.intrinsicWidth
                    val scaleHeight = maxHeight * 1f / p.intrinsicHeight
                    val scale = min(scaleWidth, scaleHeight)

                    val logoWidth = p.intrinsicWidth * scale
                    val logoHeight = p.intrinsicHeight * scale

                    val logoLeft = left + (maxWidth - logoWidth) / 2
                    val logoRight = logoLeft + logoWidth
                    val logoTop = top + (maxHeight - logoHeight) / 2
                    val logoBottom = logoTop + logoHeight


                    p.setBounds(logoLeft.toInt(), logoTop.toInt(), logoRight.toInt(), logoBottom.toInt())
                    p.draw(canvas)
                }
            }
        }

        // Draw border above everything.
        if (strokeWidth > 0) {
            // Moving cardRect back by the shadow offset places the border strokeWidth in from each
            // view edge, while the fill stays shifted. This changes cardRect, so onDraw must set
            // it again at the start of each pass.
            cardRect.offset(shadowOffsetX, shadowOffsetY)
            canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, borderPaint)
        }
    }
}
