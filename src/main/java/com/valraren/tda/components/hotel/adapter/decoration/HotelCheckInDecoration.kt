/*
 * Sets the spacing around each row of a RecyclerView from three dimension resources: only the
 * first row gets top space and no side inset, only the last row gets the large bottom space, and
 * every other row is inset on both sides.
 */
package com.valraren.tda.components.hotel.adapter.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.orZero

class HotelCheckInDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Lazy, so each dimension is read from resources on the first getItemOffsets call and then
     * reused.
     */
    private val topSpace by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_8) }
    private val bottomSpace by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_24) }
    private val sideSpace by lazy { context.resources.getDimensionPixelSize(R.dimen.dimen_16) }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // itemCount is null when no adapter is attached, and goes through orZero in that case.
        val lastItem = parent.adapter?.itemCount.orZero()
        val adapterPosition = parent.getChildAdapterPosition(view)

        val top = if (adapterPosition != 0) 0 else topSpace
        // With 3 items, position 2 gives 2 + 1 == 3, so it gets bottomSpace; a row at NO_POSITION
        // (-1) gets it only when itemCount is 0.
        val bottom = if (lastItem == adapterPosition + 1) {
            bottomSpace
        } else if (adapterPosition != 0) {
            sideSpace
        } else {
            sideSpace
        }
        // Left and right get the same value; the first row has no horizontal inset.
        val vertical = if (adapterPosition != 0) sideSpace else 0

        outRect.set(vertical, top, vertical, bottom)
    }
}
