/*
 * Item decoration that paints grey dividers around submitted-complaint rows, with the height taken
 * from the dimen_1 resource. onDraw walks adapter positions and looks up each laid-out view
 * through the layout manager. It then hands the bounds to drawDivider, which shifts the rectangle
 * by the view's translation so dividers follow rows that are moving.
 */
package com.valraren.tda.components.complaints.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

internal class ComplaintsSubmittedDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Paint and height are lazy, so resources are read on the first draw rather than at
     * construction.
     */
    private val dividerPaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }
    private val dividerHeight: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_1) }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(canvas, parent, state)
        // A divider above the first item and one below every item
        parent.adapter?.itemCount?.let { childCount ->
            for (i in 0 until childCount) {
                if (i == 0) {
                    drawTopDivider(parent, i, canvas)
                }
                drawBottomDivider(parent, i, canvas)
            }
        }
    }

    /**
     * The top divider runs from dividerHeight above the child's top edge down to that edge; with
     * top 100 and height 2 it covers 98 to 100.
     */
    private fun drawTopDivider(parent: RecyclerView, childPosition: Int,  canvas: Canvas) {
        // A position with no laid-out view, such as one scrolled off screen, gives null here and
        // draws nothing.
        parent.layoutManager?.findViewByPosition(childPosition)?.let { child ->
            drawDivider(child, canvas, child.top.toFloat() - dividerHeight, child.top.toFloat(), dividerPaint)
        }
    }

    private fun drawBottomDivider(parent: RecyclerView, childPosition: Int,  canvas: Canvas) {
        parent.layoutManager?.findViewByPosition(childPosition)?.let { child ->
            drawDivider(
                child,
                canvas,
                child.bottom.toFloat() + dividerHeight,
                child.bottom.toFloat(),
                dividerPaint
            )
        }
    }

    /**
     * Left and right follow the view's edges plus translationX, and both vertical bounds add
     * translationY.
     */
    private fun drawDivider(
        view: View?,
        canvas: Canvas,
        topY: Float,
        bottomY: Float,
        paint: Paint
    ) {
        view?.let {
            canvas.drawRect(
                it.left + it.translationX,
                topY + it.translationY,
                it.right + it.translationX,
                bottomY + it.translationY,
                paint
            )
        }
    }
}
