/*
 * Sends analytics for the holiday search results list through BaseAnalytics. Most event methods
 * first call setContextData with a small key–value map and then call trackEvent with a constant
 * from AnalyticNames. Screen tracking builds TrackedUserProperties from the current context and an
 * empty map, and sends the screen under the "browse:holiday:" path. The filter methods turn a
 * FiltersEntity into a filter string with buildAnalyticsFilters, which uses the two injected
 * mappers and the per-person flag.
 */
package com.valraren.tda.components.search.results.list.analytics

import app.core.system.providers.ContextProvider
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.analytics.TrackedUserProperties
import com.valraren.tda.components.filters.AnalyticsFiltersMapper
import com.valraren.tda.components.search.filters.mappers.ResultFiltersMapper
import com.valraren.tda.components.search.filters.utils.buildAnalyticsFilters
import com.valraren.tda.components.search.results.list.models.ui.SortingOptionUiModel
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity

class HolidaySearchResultsAnalytics(
    private val contextProvider: ContextProvider,
    private val analyticsFiltersMapper: AnalyticsFiltersMapper,
    private val resultsFiltersMapper: ResultFiltersMapper
) : BaseAnalytics() {

    /**
     * Sends the same call as trackScreen("holiday_results").
     */
    fun trackHolidayResultsScreen() {
        val title = "holiday_results"
        trackScreenWithPath(
            title, TrackedUserProperties.Builder(
                contextProvider.getContext(),
                HashMap()
            ).build(), "browse:holiday:"
        )
    }

    fun trackFiltersSearch(filterEntity: FiltersEntity?, isPerPerson: Boolean) {
        // This is true only when the entity is non-null and at least one filter
        // is set. A null entity takes the "API" branch with an empty filter string.
        if (filterEntity?.filters?.isAllEmptyFilters() == false) {
            val filterApplied = "Filters"
            // filterEntity is non-null here because of the "== false" check above.
            trackEmptyResults(filterApplied, filterEntity.buildAnalyticsFilters(analyticsFiltersMapper, resultsFiltersMapper, isPerPerson))
        } else {
            trackEmptyResults("API", "")
        }
    }

    /**
     * trackFiltersSearch calls this with "Filters" and the built filter string, or with "API" and
     * an empty string.
     */
    fun trackEmptyResults(reason: String, filters: String) {
        setContextData(
            mapOf(
                "holResultsEmpty" to reason,
                "filtersSelected" to filters
            )
        )
        trackEvent(AnalyticNames.EVENT_RESULT_EMPTY)
    }

    /**
     * resultsCount is put in the map as an Int, not as a String.
     */
    fun trackResultsLoaded(resultsCount: Int, regionTo: String) {
        setContextData(
            mapOf(
                "holResultsList" to resultsCount,
                "regionTo" to regionTo
            )
        )
        trackEvent(AnalyticNames.EVENT_RESULT_LOADED)
    }

    fun trackSelectHoliday() {
        setContextData(
            mapOf(
                "holidayResultView" to "holidayResultListView"
            )
        )
        trackEvent(AnalyticNames.EVENT_RESULT_SELECT_HOLIDAY)
    }

    /**
     * Only the first option's name is reported, and first() throws NoSuchElementException on an
     * empty list.
     */
    fun trackSortSelected(sortOptions: List<SortingOptionUiModel>) {
        setContextData(
            mapOf(
                "sortType" to sortOptions.first().name,
                "holidayResultView" to "holidayResultListView"
            )
        )
        trackEvent(AnalyticNames.EVENT_RESULT_HOLIDAY_SORT)
    }

    /**
     * Unlike trackFiltersSearch, a null entity goes straight into buildAnalyticsFilters, which is
     * declared on a nullable receiver.
     */
    fun trackFiltersSelected(filterEntity: FiltersEntity?, isPerPerson: Boolean) {
        val selectedFilters = filterEntity.buildAnalyticsFilters(
            analyticsFiltersMapper,
            resultsFiltersMapper,
            isPerPerson
        )
        setContextData(
            mapOf(
                "holidayResultView" to "holidayResultListView",
                "filtersSelected" to selectedFilters
            )
        )
        trackEvent(AnalyticNames.EVENT_RESULT__HOLIDAY_FILTER)
    }

    fun trackHolidayMapCta() {
        setContextData(
            mapOf("holiday_map" to "holiday_map")
        )
        trackEvent(AnalyticNames.EVENT_HOLIDAY_SEARCH_MAP_CTA)

    }

    /**
     * This method and the three after it send the same EDIT_SEARCH event. They differ only in the
     * "editSearchOption" value: "departure", "destination", "date" or "filter".
     */
    fun trackEditDeparture() {
        setContextData(
            mapOf("editSearchOption" to "departure")
        )
        trackEvent(AnalyticNames.Events.EDIT_SEARCH)
    }

    fun trackEditDestination() {
        setContextData(
            mapOf("editSearchOption" to "destination")
        )
        trackEvent(AnalyticNames.Events.EDIT_SEARCH)

    }

    fun trackEditDate() {
        setContextData(
            mapOf("editSearchOption" to "date")
        )
        trackEvent(AnalyticNames.Events.EDIT_SEARCH)

    }

    fun trackEditFilter() {
        setContextData(
            mapOf("editSearchOption" to "filter")
        )
        trackEvent(AnalyticNames.Events.EDIT_SEARCH)
    }

    /**
     * Sets a user property only and sends no event.
     */
    fun trackBrazeAbTest(value: String) {
        setUserProperty("hol_results_braze_ab", value)
    }

    /**
     * Works like trackHolidayResultsScreen, but the caller chooses the screen name.
     */
    fun trackScreen(screenName: String) {
        val userProperties = TrackedUserProperties.Builder(
            contextProvider.getContext(),
            HashMap()
        ).build()
        trackScreenWithPath(
            screenName,
            userProperties,
            "browse:holiday:"
        )
    }

    companion object
}
