/*
 * Spaces items in a staggered grid. Every item gets a top gap and only the last item gets a bottom
 * gap. The side gaps of neighbouring columns add up to the configured space between them.
 */
package com.valraren.tda.compkit.ui.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class DoubleColumnsItemDecoration(
    private val verticalSpace: Int,
    private val halfHorizontalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Both casts throw ClassCastException unless the list uses a StaggeredGridLayoutManager
        // and its layout params.
        val layoutManager = parent.layoutManager as StaggeredGridLayoutManager
        val spanCount = layoutManager.spanCount
        val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val currentColumnPosition: Int = layoutParams.spanIndex
        // This is integer halving, so 16 gives 8 and 15 gives 7.
        val halfHorizontalDecorationSize = halfHorizontalSpace / 2

        val totalItemCount = state.itemCount
        val position = parent.getChildAdapterPosition(view)

        val isLastItem = totalItemCount > 0 && position == totalItemCount - 1
        outRect.top = verticalSpace
        if (isLastItem) {
            outRect.bottom = verticalSpace
        }

        // Column 0 pads only its right side and every other column only its left. With 2 columns
        // and halfHorizontalSpace 16, the gap between them is 8 + 8 = 16. A single column gets the
        // full 16 on both sides.
        if (spanCount > 1) {
            when (currentColumnPosition) {
                0 -> {
                    outRect.right = halfHorizontalDecorationSize
                }
                else -> {
                    outRect.left = halfHorizontalDecorationSize
                }
            }
        } else {
            outRect.right = halfHorizontalSpace
            outRect.left = halfHorizontalSpace
        }
    }
}
