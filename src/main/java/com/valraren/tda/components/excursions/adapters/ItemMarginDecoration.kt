/*
 * Sets spacing around each RecyclerView child. Start and end offsets are fixed. Top and bottom
 * offsets switch to separate values for the first and last adapter positions, so the outer edges
 * of the list can differ from the gaps between items.
 */
package com.valraren.tda.components.excursions.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.compkit.extensions.intOrZero

class ItemMarginDecoration(
    private val firstItemTopMargin: Int = 0,
    private val lastItemBottomMargin: Int = 0,
    private val itemTopMargin: Int = 0,
    private val itemBottomMargin: Int = 0,
    private val itemStartMargin: Int = 0,
    private val itemEndMargin: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)
        val totalItem = parent.adapter?.itemCount.intOrZero()
        // When a child has no adapter position yet, or the count is zero, the offsets left by
        // super are kept.
        if (itemPosition == RecyclerView.NO_POSITION || totalItem == 0) return

        outRect.top = if(itemPosition == 0) firstItemTopMargin else itemTopMargin
        outRect.left = itemStartMargin
        outRect.right = itemEndMargin
        // With 5 items, position 4 gets lastItemBottomMargin and the others get itemBottomMargin.
        // A single item at position 0 gets both the first-item top and the last-item bottom
        // margin.
        outRect.bottom = if((totalItem -1) == itemPosition) lastItemBottomMargin else itemBottomMargin
    }
}
