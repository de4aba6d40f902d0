/*
 * Sets the spacing around each item in the seat list. Every item gets dimen_16 on its left and
 * right. The first item gets dimen_24 above it and the other items get dimen_16. Only the last
 * item gets dimen_16 below it.
 */
package com.valraren.tda.components.holidayconfiguration.seats.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero

class HolidaySeatsDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    private val smallSpace by lazy { context.resources.getDimension(R.dimen.dimen_16).toInt() }

    private val largeSpace by lazy { context.resources.getDimension(R.dimen.dimen_24).toInt() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapterPosition = parent.getChildAdapterPosition(view)
        // A view that is being removed or is not yet bound has no adapter position, so it keeps
        // the offsets already set by super.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val top = when {
            adapterPosition == 0 -> largeSpace
            else -> smallSpace
        }

        // With 3 items, lastPosition is 2, so only position 2 gets bottom space. A single item
        // gets both the large top and the small bottom.
        val lastPosition = parent.adapter?.itemCount.intOrZero() - 1
        val bottom = when {
            adapterPosition == lastPosition -> smallSpace
            else -> 0
        }

        outRect.set(
            smallSpace,
            top,
            smallSpace,
            bottom
        )
    }
}
