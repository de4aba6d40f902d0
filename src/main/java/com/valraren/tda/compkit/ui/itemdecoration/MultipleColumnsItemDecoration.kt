/*
 * Spaces the items of one child adapter of a ConcatAdapter in a staggered grid. It sets equal left
 * and right insets when there are several spans and a bottom gap under the last item, and never a
 * top gap.
 */
package com.valraren.tda.compkit.ui.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valraren.tda.compkit.extensions.intOrZero

class MultipleColumnsItemDecoration(
    private val verticalSpace: Int,
    private val halfHorizontalSpace: Int,
    private val resultsAdapterPosition: Int
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // If the parent adapter is not a ConcatAdapter, resultsAdapter is null, the count resolves
        // through intOrZero and the guard below returns.
        val resultsAdapter =
            (parent.adapter as? ConcatAdapter)?.adapters?.get(resultsAdapterPosition)
        val adapterCount = resultsAdapter?.itemCount
        val totalItemCount = adapterCount.intOrZero()

        // The parent-level position is compared with the results adapter's own item count, and
        // anything outside it gets no offsets.
        if (position == -1 || totalItemCount == 0 || position >= totalItemCount) {
            return
        }

        val viewType = resultsAdapter?.getItemViewType(position)

        // Items of this view type get no offsets
        if (viewType == 22000) {
            return
        }

        val layoutManager = parent.layoutManager as StaggeredGridLayoutManager
        val spanCount = layoutManager.spanCount
        // With halfHorizontalSpace 20, each side of every item gets 10, so neighbouring columns
        // sit 20 apart.
        val halfHorizontalDecorationSize = halfHorizontalSpace / 2

        val totalItemCount2 = state.itemCount
        // The last item is judged by state.itemCount, the whole list, not by the results adapter's
        // count.
        val isLastItem = totalItemCount2 > 0 && position == totalItemCount2 - 1

        if (spanCount > 1) {
            outRect.left = halfHorizontalDecorationSize
            outRect.right = halfHorizontalDecorationSize
        }

        if (isLastItem) {
            outRect.bottom = verticalSpace
        }
    }
}
