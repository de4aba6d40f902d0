/*
 * Forwards RecyclerView scroll positions to a callback. bindRecyclerView attaches the tracker's
 * scroll listener and subscribes to its position relay on the provider's scheduler, and dispose
 * ends that subscription.
 */
package com.valraren.tda.components.highlights.utils

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.ui.containers.RecyclerViewScrollPosition
import com.valraren.tda.compkit.ui.containers.RecyclerViewScrollPositionTracker
import io.reactivex.disposables.Disposable

class HighlightsHeaderUpdater(
    private val schedulerProvider: SchedulerProvider,
    private val onScrollPositionChanged: (RecyclerViewScrollPosition) -> Unit
) {
    private val scrollPositionTracker = RecyclerViewScrollPositionTracker()
    /**
     * Null until bindRecyclerView runs, so dispose before any bind does nothing; each bind
     * overwrites it, so only the latest subscription is kept here.
     */
    private var disposable: Disposable? = null

    fun dispose() {
        disposable?.dispose()
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        scrollPositionTracker.attachScrollListener(recyclerView)
        disposable = scrollPositionTracker.getPositionRelay().scheduleObservableOn(schedulerProvider)
            .subscribe {
                onScrollPositionChanged(it)
            }
    }
}
