/*
 * Gives spacing to content cards of view type 22000 in a RecyclerView whose adapter is a
 * ConcatAdapter laid out by a StaggeredGridLayoutManager. getItemOffsets turns the global adapter
 * position into a position within the sub-adapter at contentCardAdapterPosition, then checks that
 * sub-adapter's view type at that local position.
 */
package com.valraren.tda.components.search.results.list.adapters.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero

class HolidaySearchResultsItemDecoration(
    private val contentCardAdapterPosition: Int
): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // If the RecyclerView's adapter is not a ConcatAdapter, adapters is null and itemCount
        // becomes 0, so the view gets no offsets.
        val adapters = (parent.adapter as? ConcatAdapter)?.adapters
        // contentCardAdapterPosition must be a valid index into the ConcatAdapter's adapter list,
        // or get throws.
        val itemAdapter = adapters?.get(contentCardAdapterPosition)
        val itemCount = itemAdapter?.itemCount.intOrZero()
        // Subtracts the item counts of all adapters before the target one; with counts 3 and 10,
        // contentCardAdapterPosition 1 and pos 5, localPos is 5 - 3 = 2.
        val localPos = pos - adapters?.take(contentCardAdapterPosition)?.sumOf { it.itemCount }.intOrZero()
        // Views being removed report NO_POSITION. Checking the local position against the item
        // count keeps the getItemViewType call within this adapter's range.
        if (pos != RecyclerView.NO_POSITION && itemCount != 0 && localPos in 0 until itemCount) {
            // only items of view type 22000 get the spacing
            if (itemAdapter?.getItemViewType(localPos) == 22000) {
                val largePadding = parent.resources.getDimensionPixelSize(R.dimen.dimen_16)
                outRect.top = largePadding
                // The cast throws unless the layout manager is a StaggeredGridLayoutManager.
                val layoutManager = parent.layoutManager as StaggeredGridLayoutManager

                if (layoutManager.spanCount > 1) {
                    // Each side takes half of largePadding, so two neighbouring columns together
                    // leave one full largePadding between them.
                    outRect.right = largePadding / 2
                    outRect.left = largePadding / 2
                }
                outRect.bottom = 0
            }
        }
    }
}
