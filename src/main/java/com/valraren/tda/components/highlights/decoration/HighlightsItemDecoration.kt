/*
 * Adds a top gap of verticalSpace to every highlights item. On phones, and on small tablets in
 * portrait, it also adds left and right gaps of horizontalSpace, except for view types 10, 11, 13,
 * 14 and 17. On other tablet layouts only the top gap is set.
 */
package com.valraren.tda.components.highlights.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HighlightsItemDecoration(
    private val verticalSpace: Int,
    private val horizontalSpace: Int,
    private val isSmallTablet: Boolean,
    private val isTablet: Boolean,
    private val isPortrait: Boolean
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Children without an adapter position return here with outRect not changed by this
        // method.
        if (position == RecyclerView.NO_POSITION) return

        val adapter = parent.adapter

        // With no adapter the view type is null, which matches none of the excluded types, so
        // horizontal gaps apply.
        val viewType = adapter?.getItemViewType(position)

        // The top gap is set before the layout check, so the excluded view types still get it.
        outRect.top = verticalSpace

        // Because && binds tighter than ||, this reads as (isSmallTablet && isPortrait) ||
        // !isTablet. A small tablet in landscape with isTablet true gets no horizontal gaps.
        if (isSmallTablet && isPortrait || !isTablet) {
            // these view types get no horizontal padding
            if (viewType == 10
                || viewType == 11
                || viewType == 13
                || viewType == 14
                || viewType == 17
            ) {
                return
            } else {
                outRect.right = horizontalSpace
                outRect.left = horizontalSpace
            }
        }
    }
}
