/*
 * Reports analytics for the holiday results map screen: the screen view, filter changes, three map
 * actions and holiday selection. Each event method first builds a small mutable map and passes it
 * to setContextData. It then calls trackEvent, so in every case the context is set before the
 * event fires. Close map, select pin and load more share EVENT_RESULT_MAP and differ only by the
 * holSearchMap value.
 */
package com.valraren.tda.components.search.results.map.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.components.filters.AnalyticsFiltersMapper
import com.valraren.tda.components.search.filters.mappers.ResultFiltersMapper
import com.valraren.tda.components.search.filters.utils.buildAnalyticsFilters
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity

class HolidaySearchMapResultsAnalytics(
    private val analyticsFiltersMapper: AnalyticsFiltersMapper,
    private val resultsFiltersMapper: ResultFiltersMapper
) : BaseAnalytics() {

    fun trackScreenView() {
        trackScreenView("holiday_results_map")
    }

    /**
     * filterEntity may be null; it is the receiver of the buildAnalyticsFilters extension,
     * together with both mappers and the price-per-person flag, and the result is sent under
     * filtersSelected beside the map view marker.
     */
    fun trackFiltersSelected(filterEntity: FiltersEntity?, isPricePerson: Boolean) {
        val analyticsFilters =
            filterEntity.buildAnalyticsFilters(analyticsFiltersMapper, resultsFiltersMapper, isPricePerson)

        setContextData(
            mutableMapOf(
                "holidayResultView" to RESULT_MAP_VIEW,
                "filtersSelected" to analyticsFilters
            )
        )

        trackEvent(AnalyticNames.EVENT_RESULT__HOLIDAY_FILTER)
    }

    fun trackCloseMap() {
        setContextData(
            mutableMapOf(
                "holSearchMap" to "close_map"
            )
        )
        trackEvent(AnalyticNames.EVENT_RESULT_MAP)
    }

    fun trackSelectPin() {
        setContextData(
            mutableMapOf(
                "holSearchMap" to "select_pin"
            )
        )
        trackEvent(AnalyticNames.EVENT_RESULT_MAP)
    }

    fun trackLoadMore() {
        setContextData(
            mutableMapOf(
                "holSearchMap" to "load_more"
            )
        )
        trackEvent(AnalyticNames.EVENT_RESULT_MAP)
    }

    /**
     * Sends the same holidayResultView value as filter selection, so both events carry the map
     * view marker.
     */
    fun trackSelectHoliday() {
        setContextData(
            mutableMapOf(
                "holidayResultView" to RESULT_MAP_VIEW
            )
        )
        trackEvent(AnalyticNames.EVENT_RESULT_SELECT_HOLIDAY)
    }

    companion object {
        /**
         * Shared value for holidayResultView in the filter and holiday-selection events.
         */
        private const val RESULT_MAP_VIEW = "holidayResultMapView"
    }
}
