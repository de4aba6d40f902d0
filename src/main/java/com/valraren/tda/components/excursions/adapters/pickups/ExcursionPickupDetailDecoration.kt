/*
 * Gives every row of the pickup detail list the same horizontal inset of largeSpace on each side,
 * with no vertical gap, and draws a grey line at each row's bottom edge. Unlike
 * ExcursionPickupDecoration, it never checks view types.
 */
package com.valraren.tda.components.excursions.adapters.pickups

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class ExcursionPickupDetailDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {
    private val greyPaint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.tui_grey_25)
        }
    }

    private val smallSpace: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dimen_1)
    }

    private val largeSpace: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.dimen_16)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Overwrites whatever super set, for every view, including views that have no adapter
        // position.
        outRect.set(largeSpace, 0, largeSpace, 0)
    }

    /**
     * onDrawOver runs after the children are drawn, so the lines sit on top of row content;
     * positions that are not laid out give null from findViewByPosition and are skipped.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        parent.adapter?.let { adapter ->
            for (i in 0 until adapter.itemCount) {
                // Thin divider below each item
                parent.layoutManager?.findViewByPosition(i)?.let { child ->
                    c.drawRect(
                        child.left.toFloat(),
                        child.bottom.toFloat() + smallSpace,
                        child.right.toFloat(),
                        child.bottom.toFloat(),
                        greyPaint
                    )
                }
            }
        }
    }
}
