/*
 * Spaces grid cells: a quarter of the 12 dimen on the left and right, and a full 12 dimen gap
 * above every row after the first.
 */
package com.valraren.tda.components.destinationcontent.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valraren.tda.R

class DestinationGridItemDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    private val spacing: Int by lazy { context.resources.getDimension(R.dimen.dimen_12).toInt() }
    private val sideSpacing: Int get() = spacing / 4

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The shift makes the first row 1..spanCount; with spanCount 2, adapter positions 0 and 1
        // get top 0 and position 2 gets the full spacing.
        val position = parent.getChildAdapterPosition(view) + 1
        val lm = parent.layoutManager as? GridLayoutManager ?: error("This decoration only supports grid layouts!")
        val spanCount = lm.spanCount
        // Items in the first row get no top spacing
        outRect.set(
            sideSpacing,
            if (position > spanCount) spacing else 0,
            sideSpacing,
            0
        )
    }
}
