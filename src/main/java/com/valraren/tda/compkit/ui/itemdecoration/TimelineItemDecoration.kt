/*
 * Base for decorations that draw a vertical timeline behind list rows. For each attached child it
 * finds the row's vertical centre and draws a node there. From the second child on, it also draws
 * a connector back to the previous child's centre. Subclasses supply the node and connector
 * drawing and may shift the line sideways by overriding horizontalOffset.
 */
package com.valraren.tda.compkit.ui.itemdecoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

@Suppress("UndocumentedPublicClass", "UndocumentedPublicFunction")
abstract class TimelineItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paintConfig: HashMap<Int, Paint>

    protected var itemCount = 0
    protected open var horizontalOffset = 0F
    protected var previousY = 0F

    protected abstract fun drawConnector(
        canvas: Canvas,
        baseStartX: Float,
        baseStartY: Float,
        baseStopY: Float,
        position: Int
    )

    protected abstract fun drawNode(
        canvas: Canvas,
        left: Float,
        top: Float,
        position: Int
    )

    protected fun createPaint(
        strokeWidth: Float,
        style: Paint.Style,
        cap: Paint.Cap,
        color: Int
    ) = Paint().apply {
        this.strokeWidth = strokeWidth
        this.style = style
        this.strokeCap = cap
        this.color = color
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        itemCount = parent.adapter?.itemCount ?: 0
        // The loop bound is the adapter's item count, but i indexes attached children. Indexes
        // with no attached child return null and are skipped, and i is also what subclasses
        // receive as position.
        for (i in 0 until itemCount) {
            val child = parent.getChildAt(i)

            if (child != null) {
                // For example, a child with top 100 and bottom 160 gives a radius of 30 and a
                // baseY of 130, the row's vertical centre.
                val radius = (child.bottom - child.top) / 2

                val baseStartX = parent.paddingStart +
                    child.paddingStart +
                    horizontalOffset

                val baseY = (child.bottom - radius).toFloat()

                if (i != 0) {
                    // The connector runs from this centre to previousY and is drawn before the
                    // node, so the node paints over the end of the line.
                    drawConnector(
                        canvas,
                        baseStartX,
                        baseY,
                        previousY,
                        i
                    )

                    drawNode(
                        canvas,
                        baseStartX,
                        baseY,
                        i
                    )
                } else {
                    drawNode(
                        canvas,
                        baseStartX,
                        baseY,
                        i
                    )
                }

                previousY = baseY
            }
        }
        super.onDraw(canvas, parent, state)
    }
}
