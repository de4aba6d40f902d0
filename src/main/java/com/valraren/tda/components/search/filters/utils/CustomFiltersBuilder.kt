/*
 * Declares how custom range filters are produced from a results configuration, a search results
 * response and any previously cached filters. The result may be null.
 */
package com.valraren.tda.components.search.filters.utils

import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchResultsConfiguration
import com.valraren.network.models.response.search.result.HolidaySearchResultResponse
import com.valraren.tda.data.storage.provider.tables.filters.models.CustomRange

interface CustomFiltersBuilder {
    fun buildCustomFilters(
        config: HolidaySearchResultsConfiguration?,
        holidaySearchResultResponse: HolidaySearchResultResponse,
        cachedCustomRangeFilters: List<CustomRange>?
    ): List<CustomRange>?
}
