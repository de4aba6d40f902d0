/*
 * Sets the gaps around each carousel tile. It finds whether the tile is first or last by adapter
 * position. On tablets the first and last tiles get a large side offset so they can sit in the
 * middle of the screen, and the tiles between get normal spacing. On phones every tile gets normal
 * spacing on the right, and the first tile also gets it on the left.
 */
package com.valraren.tda.components.search.results.map.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.getScreenWidth
import com.valraren.tda.compkit.extensions.isTablet

/**
 * [ItemDecoration] used in the holiday search map results carousel for
 * spacing out items accordingly
 */
internal class HolidaySearchMapResultsCarouselItemDecorator(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val spacing = context.resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_vertical_space)
        val isFirstItem = parent.getChildAdapterPosition(view) == 0
        // If there is no adapter, or the view has no adapter position, the tile is not treated as
        // last.
        val isLastItem = parent.adapter?.let {
            parent.getChildAdapterPosition(view) == it.itemCount - 1
        } ?: false
        // For example, a 1200 px screen and a 400 px tile give 600 - 200 = 400 px, which centres
        // the tile.
        val marginOffset = (context.getScreenWidth().toFloat() / 2).toInt() - view.layoutParams.width / 2

        if (context.isTablet()) {
            when {
                isFirstItem -> {
                    (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                    outRect.left = marginOffset
                    outRect.right = spacing
                }

                // The last tile gets the centring offset on its right side only, and no extra
                // space on its left.
                isLastItem -> outRect.right = marginOffset

                else -> outRect.right = spacing
            }
        } else {
            if (isFirstItem) {
                outRect.left = spacing
            }
            outRect.right = spacing
        }
    }
}
