/*
 * Draws a filled round bullet in a fixed leading margin on the first line of the text the span
 * covers. The margin is always 2 * bulletRadius + 2 * gapWidth wide, which is 30 px with the
 * defaults. While drawing, the shared Paint is switched to FILL, and to the span colour when
 * useColor is set. Both are restored afterwards, so the text after it is painted as before.
 * Hardware-accelerated canvases draw a cached Path translated to the bullet centre, and other
 * canvases call drawCircle.
 */
package com.valraren.tda.components.excursions.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.graphics.withTranslation
import kotlin.LazyThreadSafetyMode

internal class BulletPointSpan(
    @Px private val gapWidth: Float = 5f,
    @ColorInt private val color: Int = 0xFFA7A7A8.toInt(),
    private val useColor: Boolean = color != 0xFFA7A7A8.toInt(),
    private val bulletRadius: Float = 10f
) : LeadingMarginSpan {
    /**
     * Built once and reused for every line and every draw, so the circle must be defined around
     * the origin and positioned by translation.
     */
    val path: Path by lazy(LazyThreadSafetyMode.NONE) {
        Path()
    }
    /**
     * The same width is returned for first and later lines, so wrapped lines stay indented under
     * the text rather than under the bullet.
     */
    override fun getLeadingMargin(first: Boolean) = (2 * bulletRadius + 2 * gapWidth).toInt()

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        currentMarginLocation: Int,
        paragraphDirection: Int,
        lineTop: Int,
        lineBaseline: Int,
        lineBottom: Int,
        text: CharSequence,
        lineStart: Int,
        lineEnd: Int,
        isFirstLine: Boolean,
        layout: Layout
    ) {
        // only draw the bullet on the first line of the span
        if ((text as Spanned).getSpanStart(this) == lineStart) {

            // keep the former Style and Color information, we are about to modify them.
            val formerStyle = paint.style
            // The 0 is only a placeholder; it is written back only when useColor is true, and then
            // it holds the real colour.
            val formerColor = if (useColor) paint.color else 0
            if (useColor) {
                paint.color = color
            }
            // Forces a solid bullet even if the caller's paint is set to STROKE.
            paint.style = Paint.Style.FILL

            if (canvas.isHardwareAccelerated) {
                // modern hardware powered way.
                if (path.isEmpty) {
                    // This runs only on the first hardware draw, while the path is still empty;
                    // later draws reuse the same circle.
                    path.addCircle(
                        0.0f,
                        0.0f,
                        bulletRadius * 1.2f,
                        Path.Direction.CW
                    )
                }
                val cX: Float = getBulletCenterX(currentMarginLocation, paragraphDirection)
                val cY: Float = getBulletCenterY(lineTop, lineBottom)
                // The translation is undone when the block ends, so later drawing on the canvas is
                // not shifted.
                canvas.withTranslation(cX, cY) {
                    drawPath(path, paint)
                }
            } else {
                // Software canvases draw the circle directly at the computed centre, with radius
                // bulletRadius.
                canvas.drawCircle(
                    getBulletCenterX(currentMarginLocation, paragraphDirection),
                    getBulletCenterY(lineTop, lineBottom),
                    bulletRadius,
                    paint
                )
            }

            // revert the paint to its original state
            if (useColor) {
                // Restores the caller's colour so the paragraph text is not painted in the bullet
                // colour.
                paint.color = formerColor
            }
            paint.style = formerStyle
        }
    }

    /**
     * Sits a little below the vertical middle. For lineTop 0 and lineBottom 36, the centre is 36 /
     * 1.8 = 20 instead of 18.
     */
    private fun getBulletCenterY(lineTop: Int, lineBottom: Int) =
        lineTop + (lineBottom - lineTop) / 1.8f

    /**
     * paragraphDirection is 1 for left-to-right and -1 for right-to-left text. For LTR with margin
     * 0, gap 5 and radius 10, the centre is 2.5 + 0 + 10 = 12.5, while RTL subtracts the radius.
     */
    private fun getBulletCenterX(currentMarginLocation: Int, paragraphDirection: Int) =
        gapWidth / 2 + currentMarginLocation + paragraphDirection * bulletRadius

    companion object
}
