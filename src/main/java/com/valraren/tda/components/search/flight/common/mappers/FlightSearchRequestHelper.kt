/*
 * Builds the request bodies for the flight search call and the search results call, either from
 * live form inputs or from a saved search entity. Both paths reduce airports to their ids with an
 * empty-string fallback, format dates through the injected DateHelper with one fixed date format,
 * pass null instead of the return date for one-way trips, and count passengers through
 * PassengerManager. Only the search request can fall back to configured default counts when no
 * passengers were picked.
 */
package com.valraren.tda.components.search.flight.common.mappers

import app.util.date.DateHelper
import com.valraren.network.models.request.search.flight.FlightSearchRequestData
import com.valraren.network.models.request.search.flight.FlightSearchResultsRequestData
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationDefaultsModel
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class FlightSearchRequestHelper(
    private val passengerManager: PassengerManager,
    private val dateUtils: DateHelper
) {
    fun createSearchRequest(
        departureAirport: AirportViewModel?,
        returnAirport: AirportViewModel?,
        departureDate: Date?,
        isOneWay: Boolean,
        returnDate: Date?,
        passengerList: List<Passenger>,
        defaultConfiguration: FlightSearchConfigurationDefaultsModel?
    ): FlightSearchRequestData {
        // Pair order is adults first, non-adults (children plus infants) second, as produced by
        // resolvePassengerCounts.
        val counts = resolvePassengerCounts(passengerList, defaultConfiguration)

        // isFlexible is fixed at false, and child ages always come from the actual list, even when
        // the counts came from configured defaults.
        return FlightSearchRequestData(
            from = departureAirport?.airportId.orEmpty(),
            to = returnAirport?.airportId.orEmpty(),
            departureDate = dateUtils.formatDate(departureDate, TuiDateFormat.FORMAT_DATE).orEmpty(),
            returnDate = dateUtils.formatDate(if (!isOneWay) returnDate else null, TuiDateFormat.FORMAT_DATE).orEmpty(),
            isOneWay = isOneWay,
            isFlexible = false,
            numberOfAdults = counts.first,
            numberOfChildren = counts.second,
            childrenAges = passengerManager.getPassengerAges(passengerList)
        )
    }

    /**
     * Unlike createSearchRequest, no configured defaults apply here, a null passenger list on the
     * entity is treated as empty, and the non-adult count comes from a single
     * countChildrenAndInfants call.
     */
    fun createResultsRequest(
        flightSearchFormEntity: FlightSearchEntity
    ): FlightSearchResultsRequestData {
        return FlightSearchResultsRequestData(
            from = flightSearchFormEntity.flightFrom?.airportId.orEmpty(),
            to = flightSearchFormEntity.flightTo?.airportId.orEmpty(),
            departureAirportNames = flightSearchFormEntity.flightFrom?.airportName.orEmpty(),
            destinationAirportNames = flightSearchFormEntity.flightTo?.airportName.orEmpty(),
            departureDate = dateUtils.formatDate(flightSearchFormEntity.dateFrom, TuiDateFormat.FORMAT_DATE).orEmpty(),
            returnDate = dateUtils.formatDate(
                if (!flightSearchFormEntity.isOneWay) flightSearchFormEntity.dateTo else null,
                TuiDateFormat.FORMAT_DATE
            ).orEmpty(),
            isOneWay = flightSearchFormEntity.isOneWay,
            isFlexible = false,
            numberOfAdults = passengerManager.countAdults(flightSearchFormEntity.passengerList.orEmpty()),
            numberOfChildren = passengerManager.countChildrenAndInfants(flightSearchFormEntity.passengerList.orEmpty()),
            childrenAges = passengerManager.getPassengerAges(flightSearchFormEntity.passengerList.orEmpty())
        )
    }

    /**
     * Defaults win only when the list is empty and a configuration exists; for example an empty
     * list with defaults of 2 adults and 1 non-adult gives (2, 1), while an empty list with a null
     * configuration gives whatever PassengerManager counts for no passengers.
     */
    fun resolvePassengerCounts(
        passengerList: List<Passenger>,
        defaultConfiguration: FlightSearchConfigurationDefaultsModel?
    ): Pair<Int, Int> {
        return if (passengerList.isEmpty() && defaultConfiguration != null) {
            Pair(defaultConfiguration.adults, defaultConfiguration.nonAdults)
        } else {
            Pair(
                passengerManager.countAdults(passengerList),
                passengerManager.countInfants(passengerList) + passengerManager.countChildren(passengerList)
            )
        }
    }
}
