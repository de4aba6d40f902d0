/*
 * Paints a band behind each header row of a RecyclerView, stretched across the parent's horizontal
 * padding. On every draw pass it scans all adapter positions and picks those whose view type is 1.
 * For each such row that is currently laid out, it fills a rectangle with the row's own background
 * colour. Because onDraw runs before the children are drawn, the band sits beneath the row's
 * content.
 */
package com.valraren.tda.components.holidaysummary.adapters.itemdecoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the background colour of header items across the parent's horizontal padding.
 */
class HeaderBackgroundItemDecoration() : RecyclerView.ItemDecoration() {
    /**
     * Reused for every rectangle; only its colour changes per header row.
     */
    private val backgroundPaint: Paint = Paint()

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(c, parent, state)

        val itemCount: Int = parent.adapter?.itemCount ?: 0
        if (itemCount == 0) {
            return
        }

        // Walks every adapter position, not only visible ones; findViewByPosition returns null for
        // rows not laid out, so the let skips them.
        for (index: Int in 0 until itemCount) {
            if (isHeaderPosition(index, parent)) {
                parent.layoutManager?.findViewByPosition(index)?.let { view: View ->
                    backgroundPaint.color = (view.background as ColorDrawable).color
                    // The rect is the view widened by the padding on each side, e.g. a view with
                    // left 16 inside paddingLeft 16 starts the rect at 0.
                    c.drawRect(
                        /* left = */ view.left.toFloat() - parent.paddingLeft,
                        /* top = */ view.top.toFloat(),
                        /* right = */ view.right.toFloat() + parent.paddingRight,
                        /* bottom = */ view.bottom.toFloat(),
                        /* paint */ backgroundPaint
                    )
                }
            }
        }
    }

    private fun isHeaderPosition(position: Int, parent: RecyclerView): Boolean {
        // Header items use view type 1
        return parent.adapter?.getItemViewType(position) == 1
    }
}
