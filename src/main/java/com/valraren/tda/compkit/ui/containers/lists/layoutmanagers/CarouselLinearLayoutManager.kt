package com.valraren.tda.compkit.ui.containers.lists.layoutmanagers

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * It extended class of [LinearLayoutManager] for creating and calculating custom speed scroll
 * of [RecyclerView.Adapter].
 */

internal class CarouselLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /*
        The speed of the scrolling measured in MILLISECONDS_PER_INCH.
     */
    var smoothScrollSpeed: Float = SMOOTH_SCROLL_SPEED

    /**
     * Built once on first smooth scroll and reused for every later call.
     */
    private val linearSmoothScroller: LinearSmoothScroller by lazy {
        // Scroller whose speed follows smoothScrollSpeed
        object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel is smoothScrollSpeed divided by screen dpi. With 35 at
                // 420 dpi that is about 0.083 ms per pixel, so 1000 px takes about 83 ms. A larger
                // value scrolls slower.
                return smoothScrollSpeed / displayMetrics.densityDpi
            }
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int,
    ) {
        // The shared scroller gets a new target before each start. The state argument is not used.
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    companion object {
        const val SMOOTH_SCROLL_SPEED = 35f
    }
}
