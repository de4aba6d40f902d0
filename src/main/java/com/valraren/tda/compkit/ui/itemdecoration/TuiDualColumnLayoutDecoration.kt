/*
 * Puts sideSpacing on both sides of every item, topOffset above two-column header rows, and
 * bottomOffset under the last item.
 */
package com.valraren.tda.compkit.ui.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.compkit.ui.viewholders.TwoColumnsLayoutHeaderViewHolder

open class TuiDualColumnLayoutDecoration(
    private val topOffset: Int,
    private val bottomOffset: Int
) : RecyclerView.ItemDecoration() {

    /**
     * This is mutable, and each offset pass reads the current value.
     */
    var sideSpacing: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = state.itemCount
        val position = parent.getChildAdapterPosition(view)

        // This is true for every position except 0, so the item at position 0 never gets
        // topOffset, even when it is a header.
        val isFirstItem = position != 0
        val isLastItem = if (itemCount > 0 && position == itemCount - 1) {
            bottomOffset
        } else {
            0
        }
        val isHeader = if (isFirstItem && isTwoColumnsHeader(view, parent)) {
            topOffset
        } else {
            0
        }
        // For example, with sideSpacing 12, topOffset 24 and bottomOffset 40, a header at position
        // 3 of 10 gets (12, 24, 12, 0).
        outRect.set(sideSpacing, isHeader, sideSpacing, isLastItem)
    }

    private fun isTwoColumnsHeader(
        view: View,
        parent: RecyclerView
    ) = parent.getChildViewHolder(view) as? TwoColumnsLayoutHeaderViewHolder != null
}
