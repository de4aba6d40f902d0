/*
 * Reserves and paints a 1dp grey gap for qualifying itinerary rows, using getItemOffsets for the
 * space and onDraw for the paint. Both rely on shouldDrawDivider, so the space and the paint land
 * on the same rows.
 */
package com.valraren.tda.components.holidaysummary.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.system.ViewUtils
import com.valraren.tda.R

/**
 * Draws a divider below each itinerary item that is followed by another itinerary item.
 */

internal class ItineraryItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint = Paint()
    /**
     * Pixel height from 1dp, used both for the bottom offset (truncated to Int) and for the drawn
     * rectangle.
     */
    private val dividerHeight = ViewUtils.dpToPxWithResources(1, context.resources)

    init {
        paint.color = ContextCompat.getColor(context, R.color.tui_grey_25)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With no adapter or an empty one, the offsets stay as the base class set them.
        if ((parent.adapter?.itemCount ?: 0) == 0) {
            return
        }
        val position = parent.getChildAdapterPosition(view)
        if (shouldDrawDivider(parent, position)) {
            outRect.bottom = dividerHeight.toInt()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val childCount = parent.adapter?.itemCount ?: 0
        if (childCount == 0) {
            return
        }

        // Loops over adapter positions, not attached children. Rows without a laid-out view are
        // skipped.
        repeat(childCount) { mapIndexed ->
            if (shouldDrawDivider(parent, mapIndexed)) {
                val view = parent.layoutManager?.findViewByPosition(mapIndexed) ?: return@repeat
                // The rectangle spans the view widened by the parent's left and right padding.
                val left = view.left.toFloat() - parent.paddingLeft
                val top = view.bottom.toFloat()
                val right = view.right.toFloat() + parent.paddingRight
                val bottom = top + dividerHeight
                canvas.drawRect(left, top, right, bottom, paint)
            }
        }
    }

    private fun shouldDrawDivider(parent: RecyclerView, position: Int): Boolean {
        val itemCount = parent.adapter?.itemCount
        if (isItineraryItem(position, parent)) {
            val nextItem = position + 1
            return when {
                // The last row never gets a divider. With types [1,2,2,1,2], only position 1
                // qualifies: position 2 is followed by a header and position 4 is last.
                itemCount != null && nextItem == itemCount -> false
                isItineraryItem(position + 1, parent) -> true
                else -> false
            }
        }
        return false
    }

    // View type 2 is an itinerary item
    private fun isItineraryItem(position: Int, parent: RecyclerView) =
        parent.adapter?.getItemViewType(position) == 2
}
