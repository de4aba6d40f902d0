/*
 * Supplies HolidaySearchMapResultsViewModel to the ViewModelProvider. It holds the ten
 * dependencies the view model needs and passes them to its constructor in a fixed order.
 */
package com.valraren.tda.components.search.results.map.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.holidaydetails.interactors.HolidayDetailsLauncherInteractor
import com.valraren.tda.components.search.results.list.request.builder.HolidaySearchResultsModelsBuilderStrategy
import com.valraren.tda.components.search.results.list.util.HolidaySearchResultPriceTypeHelper
import com.valraren.tda.components.search.results.map.analytics.HolidaySearchMapResultsAnalytics
import com.valraren.tda.components.search.results.map.interactors.HolidaySearchMapResultsInteractor
import com.valraren.tda.components.search.results.map.mappers.HolidaySearchMapResultsViewModelMapper
import com.valraren.tda.components.shortlist.analytics.ShortlistAnalytics
import com.valraren.tda.components.shortlist.interactors.HolidaySearchResultsShortlistInteractor
import com.valraren.tda.core.resources.StringProvider

class HolidaySearchMapResultsViewModelFactory(
    private val holidaySearchMapResultsInteractor: HolidaySearchMapResultsInteractor,
    private val holidaySearchMapResultsViewModelMapper: HolidaySearchMapResultsViewModelMapper,
    private val holidayDetailsLauncherInteractor: HolidayDetailsLauncherInteractor,
    private val holidayShortListInteractor: HolidaySearchResultsShortlistInteractor,
    private val modelsStrategyHoliday: HolidaySearchResultsModelsBuilderStrategy,
    private val holidaySearchMapResultsAnalytics: HolidaySearchMapResultsAnalytics,
    private val holidaySearchResultPriceTypeHelper: HolidaySearchResultPriceTypeHelper,
    private val shortListAnalytics: ShortlistAnalytics,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted: every call builds a new HolidaySearchMapResultsViewModel from
     * the same held dependencies.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked because of generic erasure. It always succeeds inside this
        // method, and any type mismatch only shows up where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return HolidaySearchMapResultsViewModel(
            holidaySearchMapResultsInteractor,
            holidaySearchMapResultsViewModelMapper,
            holidayDetailsLauncherInteractor,
            holidayShortListInteractor,
            modelsStrategyHoliday,
            holidaySearchMapResultsAnalytics,
            holidaySearchResultPriceTypeHelper,
            shortListAnalytics,
            stringProvider,
            schedulerProvider
        ) as T
    }
}
