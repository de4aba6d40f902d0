/*
 * Pairs optional search data with paging; only pageNumber can change after creation.
 */
package com.valraren.network.models.request.search.holiday

data class HolidaySearchResultsRequest(
    val holidaySearchResultsRequestData: HolidaySearchResultsRequestData? = null,
    var pageNumber: Int = 0,
    val numberOfResultPerPage: Int = 0
)
