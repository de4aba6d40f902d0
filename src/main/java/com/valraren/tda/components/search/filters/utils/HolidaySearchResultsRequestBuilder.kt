/*
 * Assembles a paged holiday search results request from the latest form data and configuration.
 * The helper turns the form into its request part, and this object adds sorting, filters and
 * paging.
 */
package com.valraren.tda.components.search.filters.utils

import com.valraren.network.models.request.search.holiday.HolidaySearchResultsRequest
import com.valraren.network.models.request.search.holiday.HolidaySearchResultsRequestData
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity

/**
 * Holds no state of its own; the request helper is passed in on each call.
 */
object HolidaySearchResultsRequestBuilder {
    /**
     * By default, sortId is the id of the first sorting option marked default, or null if there is
     * no config or no such option. Paging defaults to page 1 with 20 results. isFromDeepLink is
     * always false.
     */
    fun buildRequest(
        latestFormData: HolidaySearchFormEntity,
        configContainer: ConfigContainer,
        sortId: String? = configContainer.resultsConfig?.sortingOptions?.find { it.default == true }?.id,
        filters: List<String> = emptyList(),
        pageNumber: Int = 1,
        numberOfResultPerPage: Int = 20,
        holidaySearchRequestHelper: HolidaySearchRequestHelper
    ): HolidaySearchResultsRequest = HolidaySearchResultsRequest(
        holidaySearchResultsRequestData = HolidaySearchResultsRequestData(
            holidaySearchFormRequest = holidaySearchRequestHelper.buildRequest(
                configContainer,
                latestFormData
            ),
            sortId = sortId,
            filters = filters,
            isFromDeepLink = false,
            isGroupIdSupportedForDepartures = configContainer.groupIdSupportedPair.first
        ),
        pageNumber = pageNumber,
        numberOfResultPerPage = numberOfResultPerPage
    )
}
