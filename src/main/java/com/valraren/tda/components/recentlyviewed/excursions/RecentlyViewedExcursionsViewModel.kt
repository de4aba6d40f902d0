/*
 * Loads recently viewed excursions for a screen and opens a chosen one. Loading maps interactor
 * results through the mapper, applies the provider's schedulers and pushes the list into LiveData.
 * Opening looks the excursion up by id, maps it to fragment extras and launches the route. Each
 * subscription is registered with addDisposable. Errors in both flows are swallowed, so a failed
 * load leaves the list unchanged and a failed lookup opens nothing.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.core.routes.factory.RouteFactory
import io.reactivex.functions.Consumer

class RecentlyViewedExcursionsViewModel(
    private val interactor: RecentlyViewedExcursionsInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: RecentlyViewedExcursionsMapper,
    private val routeFactory: RouteFactory,
    private val analytics: RecentlyViewedExcursionsAnalytics
) : DisposableViewModel() {

    /**
     * This is a read-only view of the private MutableLiveData declared below.
     */
    val excursions: LiveData<List<RecentlyViewedExcursionUiModel>>
        get() = mutableExcursions

    fun loadRecentlyViewed() {
        val disposable = interactor.loadRecentlyViewed()
            .map { mapper.map(it) }
            .scheduleSingleOn(schedulerProvider)
            .subscribe(mutableExcursions::setValue, RecentlyViewedErrorIgnorer)
        addDisposable(disposable)
    }

    fun openExcursion(excursionId: String) {
        val disposable = interactor.findByExcursionId(excursionId)
            .map { mapper.map(it) }
            .scheduleSingleOn(schedulerProvider)
            .subscribe({ routeFactory.launchExcursionItem(excursionId, it) }, ExcursionErrorIgnorer)
        addDisposable(disposable)
    }

    fun trackExcursionClick(name: String, order: Int) {
        // The zero-based position becomes one-based, so 0 is tracked as 1. If name is a mapped
        // title, trim also removes the line separator the mapper may append.
        analytics.trackRecentSearch(name.trim(), order + 1)
    }

    private val mutableExcursions = MutableLiveData<List<RecentlyViewedExcursionUiModel>>()

    object ExcursionErrorIgnorer : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    object RecentlyViewedErrorIgnorer : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }
}
