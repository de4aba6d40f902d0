/*
 * Builds bubble UI models from the holiday search form and filters, both observed through the
 * interactor, and handles taps on the bubbles. A MediatorLiveData joins the two streams into one
 * pair, and the mapper turns that pair into the bubble list. The filters stream alone feeds the
 * search result bubble. A tap passes one of the companion constants, which launches a route and
 * then tracks an analytics event.
 */
package com.valraren.tda.components.search.bubbles.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.components.search.bubbles.mappers.BubblesMapper
import com.valraren.tda.components.search.bubbles.models.BubbleItemUiModel
import com.valraren.tda.components.search.results.list.analytics.HolidaySearchResultsAnalytics
import com.valraren.tda.components.search.results.list.interactors.HolidaySearchResultsInteractor
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity

class BubblesViewModel(
    private val routeFactory: RouteFactory,
    holidaySearchResultsInteractor: HolidaySearchResultsInteractor,
    private val bubblesMapper: BubblesMapper,
    private val analytics: HolidaySearchResultsAnalytics,
    private val marketResolver: MarketResolver
) : DisposableViewModel() {

    private val filters: LiveData<FiltersEntity?> = holidaySearchResultsInteractor.observeFilters()
    private val form: LiveData<HolidaySearchFormEntity?> = holidaySearchResultsInteractor.observeSearchForm()
    /**
     * Holds the latest (form, filters) pair, and its sources only run while something observes it.
     */
    private val combinedData = MediatorLiveData<Pair<HolidaySearchFormEntity?, FiltersEntity?>>()

    init {
        // Null emissions are skipped, but the other half can still be null: if filters arrive
        // before any form, the pair is (null, filters).
        combinedData.addSource(filters) { filtersEntity ->
            if (filtersEntity != null) {
                combinedData.value = Pair(form.value, filtersEntity)
            }
        }
        combinedData.addSource(form) { formEntity ->
            if (formEntity != null) {
                combinedData.value = Pair(formEntity, filters.value)
            }
        }
    }

    /**
     * Each call wraps combinedData in a new mapped LiveData.
     */
    fun getBubbles(): LiveData<List<BubbleItemUiModel>> = Transformations.map(combinedData) { input ->
        bubblesMapper.buildBubbles(input, marketResolver)
    }

    /**
     * Unlike combinedData, this path does not skip null filter values, so they reach
     * buildFiltersBubble as null.
     */
    fun getSearchResultBubble(): LiveData<BubbleItemUiModel> = Transformations.map(filters) { filters ->
        bubblesMapper.buildFiltersBubble(filters)
    }

    fun onBubbleSelected(bubbleType: Int) {
        // Values other than the four constants fall through and launch nothing and track nothing.
        when (bubbleType) {
            FILTER -> {
                routeFactory.launchTypeList(0)
                analytics.trackEditFilter()
            }
            DESTINATION -> {
                routeFactory.launchTickets()
                analytics.trackEditDestination()
            }
            DATE -> {
                routeFactory.launchTermsAndConditions()
                analytics.trackEditDate()
            }
            DEPARTURE -> {
                routeFactory.launchHelp()
                analytics.trackEditDeparture()
            }
        }
    }

    companion object {
        const val FILTER = 0
        const val DESTINATION = 1
        const val DATE = 2
        const val DEPARTURE = 3
    }
}
