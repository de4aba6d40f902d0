/*
 * Lets ViewModelProvider create a BubblesViewModel from the five dependencies the factory holds,
 * so the view model can receive constructor arguments.
 */
package com.valraren.tda.components.search.bubbles.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.search.bubbles.mappers.BubblesMapper
import com.valraren.tda.components.search.results.list.analytics.HolidaySearchResultsAnalytics
import com.valraren.tda.components.search.results.list.interactors.HolidaySearchResultsInteractor
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.MarketResolver

class BubblesViewModelFactory(
    private val routeFactory: RouteFactory,
    private val interactor: HolidaySearchResultsInteractor,
    private val bubblesMapper: BubblesMapper,
    private val analytics: HolidaySearchResultsAnalytics,
    private val marketResolver: MarketResolver
) : ViewModelProvider.Factory {
    /**
     * modelClass is not read: each call builds a new BubblesViewModel and returns it through an
     * unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val bubblesViewModel = BubblesViewModel(routeFactory, interactor, bubblesMapper, analytics, marketResolver)
        return bubblesViewModel as T
    }
}
