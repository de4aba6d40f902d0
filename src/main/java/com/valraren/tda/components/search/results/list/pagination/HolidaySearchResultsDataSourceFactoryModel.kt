/*
 * Holds the search request and the display settings passed to the mapper for every result row. The
 * hash of the request's data also picks which cached rows a data source reads. Defaults give an
 * empty request, null price and currency options and no shortlist, and the var fields can be
 * changed in place.
 */
package com.valraren.tda.components.search.results.list.pagination

import com.valraren.network.models.request.search.holiday.HolidaySearchResultsRequest
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

data class HolidaySearchResultsDataSourceFactoryModel (
    val request: HolidaySearchResultsRequest = HolidaySearchResultsRequest(),
    var appliedIsPricePerPerson: Boolean? = null,
    val defaultIsPricePerPerson: Boolean? = null,
    val sydalioKeyPerPerson: String = "",
    val sydalioKeyTotal: String = "",
    val currencyPosition: String? = null,
    val currencySymbol: String? = null,
    val showDepositMessage: Boolean = false,
    val passengers: List<Passenger>? = null,
    val isShortListActive: Boolean = false,
    var shortlistItems: List<ShortlistHolidayEntity> = emptyList(),
    val initialNumOfResults: Int = 0,
    var selectedHolidayId : Int? = -1
)
