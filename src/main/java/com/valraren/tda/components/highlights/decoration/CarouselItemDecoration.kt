/*
 * Spaces carousel items horizontally. Inner edges get half of spacing, so neighbours end up
 * spacing apart, and the outer edges of the first and last items get recyclerSpacing.
 */
package com.valraren.tda.components.highlights.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.compkit.extensions.intOrZero

class CarouselItemDecoration(
    private val recyclerView: RecyclerView,
    private val spacing: Int,
    private val recyclerSpacing: Int = 0
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val itemCount = recyclerView.adapter?.itemCount.intOrZero()
        // With spacing 16, recyclerSpacing 24 and 3 items, the left/right offsets are 24/8, 8/8
        // and 8/24. A single item gets 24/8, because the position != 0 check keeps its end at half
        // spacing. Odd spacing rounds down, so 15 gives 7 per side.
        val position = recyclerView.getChildAdapterPosition(view)
        // the first item only gets the outer spacing on its start side
        outRect.set(
            if (position == 0) recyclerSpacing else spacing / 2,
            0,
            if (position != 0 && position == itemCount - 1) recyclerSpacing else spacing / 2,
            0
        )
    }

    companion object
}
