package com.valraren.tda.components.search.common.utils.airportpicker

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager whose smoothScrollToPosition really scrolls (with a
 * [LinearSmoothScroller]) to the target, so the newest pick of a horizontal list slides into view.
 */
class SmoothScrollingLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val last = itemCount - 1
        if (last < 0) {
            return
        }
        val scroller = LinearSmoothScroller(recyclerView.context)
        scroller.targetPosition = position.coerceIn(0, last)
        startSmoothScroll(scroller)
    }
}
