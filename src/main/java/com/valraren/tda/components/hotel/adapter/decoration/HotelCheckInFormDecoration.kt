/*
 * Spaces the rows of a RecyclerView form by view type, looking each row's type up from the
 * attached adapter. The value named bottom goes into the top slot of the offsets and the value
 * named top into the bottom slot.
 */
package com.valraren.tda.components.hotel.adapter.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

class HotelCheckInFormDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val topSpace by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_8) }
    private val bottomSpace by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_24) }
    private val sideSpace by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_16) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // No upper bound when the adapter is missing
        val adapterPosition = parent.getChildAdapterPosition(view).coerceIn(0, parent.adapter?.itemCount?.minus(1)?.coerceAtLeast(0))
        // The position has already been clamped, so NO_POSITION (-1) becomes 0; with an empty
        // adapter the upper bound is 0 as well, and getViewType then returns null because 0 < 0
        // fails.
        val viewType = getViewType(parent, adapterPosition)
        // The space above the item depends on its view type
        val bottom = when (viewType) {
            // View types 0 and 1 get the large space and 8 the small one; a null type or any other
            // type gets sideSpace.
            0,
            1 -> bottomSpace
            8 -> topSpace
            else -> sideSpace
        }
        val top = when {
            // Only the last row gets space below it; for example, with 5 items, position 4
            // matches.
            adapterPosition + 1 == parent.adapter?.itemCount -> bottomSpace
            else -> 0
        }
        val vertical = sideSpace
        // Arguments go left, top, right, bottom, so bottom is the space above the row and top is
        // the space below it.
        outRect.set(vertical, bottom, vertical, top)
    }

    private fun getViewType(parent: RecyclerView, adapterPosition: Int): Int? {
        // Returns null when there is no adapter or the position is not below itemCount, instead of
        // asking the adapter for an out-of-range type.
        return parent.adapter?.takeIf { adapterPosition < it.itemCount }?.getItemViewType(adapterPosition)
    }
}
