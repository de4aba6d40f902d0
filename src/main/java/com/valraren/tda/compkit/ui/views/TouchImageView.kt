/*
 * Pinch gestures go through a ScaleGestureDetector that updates one cumulative scale and a zoom
 * matrix. While zoomed, single-finger moves translate that matrix. Every change goes through
 * applyZoom, which installs the matrix and picks MATRIX or FIT_CENTER scaling by whether the view
 * is zoomed.
 */
package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that zooms with a pinch (between 1x and MAX_SCALE) and pans while zoomed.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Built up from the fitted image matrix while zoomed; back to identity at 1x.
     */
    private val zoomMatrix = Matrix()
    /**
     * Cumulative zoom, always within 1f..MAX_SCALE.
     */
    private var scale = 1f
    /**
     * Last touch point; each pan step moves by the distance from it.
     */
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // On the first pinch step from 1x, start from the matrix the view currently uses, so
            // zooming begins from the image as fitted.
            if (!isZoomed()) zoomMatrix.set(imageMatrix)
            val newScale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            // The matrix is scaled by the clamped step, not the raw one. For example, scale 2.5
            // with scaleFactor 1.5 clamps 3.75 to 3, so factor is 1.2 and the image lands exactly
            // at 3x.
            val factor = newScale / scale
            scale = newScale
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            // Reaching 1x drops any pan, so the image goes back to its plain fit.
            if (scale == 1f) zoomMatrix.reset()
            applyZoom()
            return true
        }
    })

    fun isZoomed(): Boolean = scale > 1f

    fun resetZoom() {
        scale = 1f
        zoomMatrix.reset()
        applyZoom()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event first, so isInProgress is current for the move check
        // below.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            // Panning happens only while zoomed and not mid-pinch; lastX/lastY advance each step
            // so the deltas don't add up.
            MotionEvent.ACTION_MOVE -> if (isZoomed() && !scaleDetector.isInProgress) {
                zoomMatrix.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                applyZoom()
            }
        }
        // While zoomed the view keeps the whole gesture; otherwise the default handling decides.
        return isZoomed() || super.onTouchEvent(event)
    }

    private fun applyZoom() {
        imageMatrix = zoomMatrix
        // At 1x FIT_CENTER lets the view lay the image out itself.
        scaleType = if (isZoomed()) ScaleType.MATRIX else ScaleType.FIT_CENTER
    }

    private companion object {
        const val MAX_SCALE = 3f
    }
}
