/*
 * Gives every grid item a top margin and side margins that depend on whether the item ends its
 * row. That answer comes from one ExcursionsItemDecorationUtils instance, which keeps one cached
 * result per adapter position for the life of this decoration.
 */
package com.valraren.tda.compkit.ui.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExcursionsListItemDecoration(
    private val topMargin: Int,
    private val sideMargin: Int,
    private val columns: Int
) : RecyclerView.ItemDecoration() {

    private val utils = ExcursionsItemDecorationUtils()

    /**
     * Returns false unless a GridLayoutManager is in use. The row width passed on is columns, not
     * the manager's own span count.
     */
    private fun RecyclerView.isLastInRow(position: Int): Boolean =
        (layoutManager as? GridLayoutManager)?.let {
            utils.isLastInRow(
                it.spanSizeLookup.getSpanSize(position),
                position,
                columns
            )
        } ?: false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION leaves the rect untouched.
        if (position < 0) return

        val halfSideMargin = sideMargin
        outRect.top = topMargin
        if (columns != 1) {
            if (parent.adapter != null) {
                // The last item in a row gets margins on both sides and the others only on the
                // left. With no adapter, only the top margin is set.
                if (parent.isLastInRow(position)) {
                    outRect.left = halfSideMargin
                    outRect.right = halfSideMargin
                } else {
                    outRect.left = halfSideMargin
                }
            }
        } else {
            outRect.left = sideMargin
            outRect.right = sideMargin
        }
    }
}
