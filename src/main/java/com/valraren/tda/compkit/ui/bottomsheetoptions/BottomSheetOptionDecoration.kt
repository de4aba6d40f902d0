/*
 * Spaces bottom sheet options by adding the dimen_8 offset above each item and below the last one
 * only.
 */
package com.valraren.tda.compkit.ui.bottomsheetoptions

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R

/**
 * Item decoration with top spacing for every item and bottom spacing for the last one
 */
class BottomSheetOptionDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Read lazily on the first layout pass, once the context resources are needed.
     */
    private val offset: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_8) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no extra spacing.
        if (itemPosition == RecyclerView.NO_POSITION) return

        val topSpacing = offset
        // With 3 items, positions 0 and 1 get top spacing only and position 2 gets both top and
        // bottom.
        val bottomSpacing = if (itemPosition == (state.itemCount) - 1) offset else 0

        // Rect's set operator takes left, top, right and bottom, so left and right stay 0.
        outRect[0, topSpacing, 0] = bottomSpacing
    }
}
