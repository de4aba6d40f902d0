/*
 * Draws a vertical timeline beside route items, using the drawNode and drawConnector hooks of
 * TimelineItemDecoration. Each position gets a filled dot, except the last, which gets a filled
 * dot with a ring around it. Every position after the first also gets a connecting line. Sizes are
 * converted once through toPx, and the init block fills paintConfig with one Paint for each
 * drawing type.
 */
package com.valraren.tda.components.transfer.adapter

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import com.valraren.tda.compkit.ui.itemdecoration.TimelineItemDecoration

internal class TransferRouteItemDecorator(
    @ColorInt primaryBrandColor: Int,
    @ColorInt transferDarkColor: Int,
    toPx: (value: Int) -> Float,
) : TimelineItemDecoration() {

    companion object {
        private const val DOT_TYPE = 0
        private const val DOT_CUSTOM_TYPE = 1
        private const val DOT_MARKER_TYPE = 2
        private const val LINE_TYPE = 3

        /**
         * These sizes are unconverted values; each one is turned into pixels through toPx below.
         */
        private const val MARKER_RADIUS = 4
        private const val STROKE_WIDTH = 2
        private const val CUSTOM_RADIUS_MARKER = 5
        private const val TOP_MARKER_SIZE = 21
        private const val LINE_GAP_TOP = 3
        private const val LINE_GAP_BOTTOM = 3
    }

    /**
     * Properties and init blocks run in source order, so these values must stay above the init
     * block and horizontalOffset, which read them.
     */
    private val topMarkerSize = toPx(TOP_MARKER_SIZE)
    private val circleRadius = toPx(MARKER_RADIUS)
    private val lineStrokeWidth = toPx(STROKE_WIDTH)
    private val innerRadius = toPx(CUSTOM_RADIUS_MARKER)
    private val dotStrokeWidth = toPx(STROKE_WIDTH)
    private val lineGapTop = toPx(LINE_GAP_TOP)
    private val lineGapBottom = toPx(LINE_GAP_BOTTOM)

    init {
        // DOT_TYPE and DOT_MARKER_TYPE fill circles, DOT_CUSTOM_TYPE strokes a ring in the dark
        // color, and LINE_TYPE strokes the connector in the brand color.
        paintConfig = (
            hashMapOf(
                DOT_TYPE to createPaint(
                    strokeWidth = dotStrokeWidth,
                    style = Paint.Style.FILL,
                    cap = Paint.Cap.ROUND,
                    color = transferDarkColor
                ),
                DOT_CUSTOM_TYPE to createPaint(
                    strokeWidth = dotStrokeWidth,
                    style = Paint.Style.STROKE,
                    cap = Paint.Cap.ROUND,
                    color = transferDarkColor
                ),
                DOT_MARKER_TYPE to createPaint(
                    strokeWidth = dotStrokeWidth,
                    style = Paint.Style.FILL,
                    cap = Paint.Cap.ROUND,
                    color = primaryBrandColor
                ),
                LINE_TYPE to createPaint(
                    strokeWidth = lineStrokeWidth,
                    style = Paint.Style.STROKE,
                    cap = Paint.Cap.SQUARE,
                    color = primaryBrandColor
                )
            )
        )
    }

    override fun drawNode(canvas: Canvas, left: Float, top: Float, position: Int) {
        // itemCount comes from the base class; only the last position draws the marker instead of
        // the plain dark dot.
        if (position == itemCount - 1) {
            drawMarker(canvas, left, top, circleRadius)
        } else {
            paintConfig[DOT_TYPE]?.let { canvas.drawCircle(left, top, circleRadius, it) }
        }
    }

    override fun drawConnector(canvas: Canvas, baseStartX: Float, baseStartY: Float, baseStopY: Float, position: Int) {
        when (position) {
            // Position 0 draws no connector.
            0 -> {
            }

            itemCount - 1 -> {
                // For the last item, the start is offset only by innerRadius, with no top gap. For
                // example, with a toPx that doubles its input, the offset is 10 px instead of
                // circleRadius 8 plus lineGapTop 6, which is 14 px.
                paintConfig[LINE_TYPE]?.let {
                    canvas.drawLine(
                        baseStartX,
                        baseStartY - innerRadius,
                        baseStartX,
                        baseStopY + circleRadius + lineGapBottom,
                        it
                    )
                }
            }

            else -> {
                // The start is offset by circleRadius plus lineGapTop and the end by circleRadius
                // plus lineGapBottom, which is 4 + 3 = 7 units each before conversion.
                paintConfig[LINE_TYPE]?.let {
                    canvas.drawLine(
                        baseStartX,
                        baseStartY - circleRadius - lineGapTop,
                        baseStartX,
                        baseStopY + circleRadius + lineGapBottom,
                        it
                    )
                }
            }
        }
    }

    /**
     * The horizontal offset used by the base class equals TOP_MARKER_SIZE after conversion.
     */
    override var horizontalOffset = topMarkerSize

    /**
     * The circleRadius parameter shadows the property of the same name. The filled brand-color dot
     * is drawn first, and the dark ring of radius innerRadius is stroked over it.
     */
    private fun drawMarker(canvas: Canvas, left: Float, top: Float, circleRadius: Float) {
        paintConfig[DOT_MARKER_TYPE]?.let { canvas.drawCircle(left, top, circleRadius, it) }
        paintConfig[DOT_CUSTOM_TYPE]?.let { canvas.drawCircle(left, top, innerRadius, it) }
    }
}
