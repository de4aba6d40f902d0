/*
 * Turns a RecyclerView's scroll callbacks into a stream of scroll snapshots for subscribers.
 * attachScrollListener registers a listener that, on each scroll, recomputes the visible extent
 * and the percentage scrolled and pushes a new snapshot. The BehaviorRelay starts at (0, 0), so a
 * new subscriber gets the latest snapshot at once, even before any scroll.
 */
package com.valraren.tda.compkit.ui.containers

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valraren.tda.compkit.extensions.intOrZero
import io.reactivex.Observable

class RecyclerViewScrollPositionTracker {

    private var scrollPercentage: Float = 0f
    private var scrollExtent: Float = 0f
    private val positionRelay = BehaviorRelay.createDefault(
            RecyclerViewScrollPosition(scrollPercentage, scrollExtent))

    fun attachScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollExtent = recyclerView.computeVerticalScrollExtent().intOrZero().toFloat()

                val contentOffset = recyclerView.computeVerticalScrollOffset()
                val extent = recyclerView.computeVerticalScrollExtent()
                // Scrollable distance is the total range minus the visible part; with range 3000,
                // extent 1000 and offset 500, the result is 500 × 100 / 2000 = 25%.
                val contentHeight = recyclerView.computeVerticalScrollRange() - extent
                // Content that fits on screen, leaving a distance of 0 or less, reports 0 instead
                // of dividing by zero.
                val percentage: Float = if (contentHeight > 0) (contentOffset * 100.0f) / contentHeight else 0f
                scrollPercentage = percentage
                emitPosition()
            }
        })
    }

    private fun emitPosition() {
        positionRelay.accept(RecyclerViewScrollPosition(scrollPercentage, scrollExtent))
    }

    /**
     * Returned as an Observable, so callers can subscribe but cannot push values into the relay.
     */
    fun getPositionRelay(): Observable<RecyclerViewScrollPosition> {
        return positionRelay
    }
}
