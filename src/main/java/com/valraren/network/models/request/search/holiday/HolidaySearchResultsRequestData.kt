/*
 * Bundles a search form with optional sort and filter choices, plus two flags fixed at creation.
 */
package com.valraren.network.models.request.search.holiday

data class HolidaySearchResultsRequestData(
    var holidaySearchFormRequest: HolidaySearchFormRequest? = null,
    var sortId: String? = null,
    var filters: List<String>? = null,
    val isFromDeepLink: Boolean = false,
    val isGroupIdSupportedForDepartures: Boolean = false
)
