/*
 * Converts flight recent searches between the network model, the stored recent-search entity and
 * the UI row, and turns a recent search back into a FlightSearchEntity and back again.
 * mapToUiModel and fillFlightSearch rebuild the passenger list the same way: they replay adults
 * and then children's ages through PassengerManager, using the supplied PaxConfigData. Trip dates
 * are kept as FORMAT_DATE strings and parsed with DateHelper. Timestamps use
 * FORMAT_ZONE_TIMESTAMP. toRecentSearchEntity goes the other way: it counts the passengers, hashes
 * the search into a searchId and stamps the current time.
 */
package com.valraren.tda.components.search.recentsearches.mappers

import app.util.date.DateHelper
import com.valraren.network.models.response.search.recent.FlightRecentSearch
import com.valraren.tda.R
import com.valraren.tda.components.pax.model.PaxConfigData
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.search.common.utils.DateRangeToTextMapper
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.components.search.flight.pax.mappers.FlightPaxTextMapper
import com.valraren.tda.components.search.recentsearches.models.FlightRecentSearchUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.createUniqueHash
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.FlightRecentSearchEntity
import com.valraren.utils.date.TuiDateFormat.FORMAT_DATE
import com.valraren.utils.date.TuiDateFormat.FORMAT_ZONE_TIMESTAMP
import java.util.Date

class FlightRecentSearchMapper(
    private val flightPaxTextMapper: FlightPaxTextMapper,
    private val dateRangeToTextMapper: DateRangeToTextMapper,
    private val stringProvider: StringProvider,
    private val passengerManager: PassengerManager,
    private val dateHelper: DateHelper
) {

    fun mapToUiModel(flightRecentSearch: FlightRecentSearchEntity, searchPaxData: PaxConfigData): FlightRecentSearchUiModel {
        // The list is replaced on each step rather than changed in place. Adults are added first,
        // then one passenger per child age, so 2 adults with ages [5, 1] make two addAdult calls
        // and then addPassengerByAge calls for 5 and 1. If numberOfAdults is 0 the loop never
        // runs. A null childrenAges adds no children, and numberOfChildren is not read.
        var passengersList = emptyList<Passenger>()
        for (i in 0 until flightRecentSearch.numberOfAdults) {
            passengersList = passengerManager.addAdult(passengersList, searchPaxData)
        }
        flightRecentSearch.childrenAges?.let { ages ->
            ages.forEach {
                passengersList = passengerManager.addPassengerByAge(passengersList, it, searchPaxData)
            }
        }
        // The localized prefix and the departure airport name are joined with a single space.
        val fromTitle = stringProvider.getString(R.string.search_panel_my_recent_searches_from_title) + " " + flightRecentSearch.departureAirportName
        val pairDateRangeInfo = getDateRangeInfo(flightRecentSearch)

        return FlightRecentSearchUiModel(
            id = flightRecentSearch.rowId,
            dataId = flightRecentSearch.searchId,
            flyingTo = flightRecentSearch.destinationAirportName,
            flyingFrom = fromTitle,
            pax = flightPaxTextMapper.formatPassengerText(passengersList).orEmpty(),
            dateAndValidation = pairDateRangeInfo
        )
    }

    /**
     * Returns the formatted date text paired with a flag that is true when the departure is
     * already in the past.
     */
    fun getDateRangeInfo(flightRecentSearch: FlightRecentSearchEntity): Pair<String, Boolean> {
        // An unparseable departure string falls back to the current date instead of failing.
        val departureDate = flightRecentSearch.departureDate.let { dateStr ->
            dateHelper.parseStringDate(inputString = dateStr, format = FORMAT_DATE) ?: Date()
        }
        // A null return date, an empty one or one that cannot be parsed all leave returnDate null,
        // and the trip is then shown as one-way.
        val returnDate = flightRecentSearch.returnDate?.let { returnDateStr ->
            if (returnDateStr.isNotEmpty()) {
                dateHelper.parseStringDate(inputString = flightRecentSearch.returnDate, format = FORMAT_DATE)
            } else {
                null
            }
        }
        val isOneWay = returnDate == null

        // If the range mapper returns null, the text becomes an empty string.
        val dateRange = dateRangeToTextMapper.getDateRangeText(
            departureDate,
            returnDate,
            isOneWay
        ).orEmpty()

        // The departure is compared as an instant against dateHelper.getNow(), not as a calendar
        // day.
        val isInvalidDepartureDate = departureDate.before(dateHelper.getNow())

        return Pair(dateRange, isInvalidDepartureDate)
    }

    /**
     * Maps each element in order, so an empty input gives an empty list.
     */
    fun mapToEntities(flightRecentSearches: List<FlightRecentSearch>) =
        flightRecentSearches.map { mapToEntity(it) }

    fun mapToEntity(toBeMapped: FlightRecentSearch): FlightRecentSearchEntity {
        // The timestamp is parsed and then re-formatted in the same pattern. When formatDate
        // yields null, the stored timestamp is an empty string.
        val date: Date? = dateHelper.parseDateOrNull(toBeMapped.timestamp, FORMAT_ZONE_TIMESTAMP)
        val formattedDate = dateHelper.formatDate(date, FORMAT_ZONE_TIMESTAMP)?:""
        return FlightRecentSearchEntity(
            timestamp = formattedDate,
            departureAirportName = toBeMapped.departureAirportName,
            departureAirportCode = toBeMapped.departureAirportCode,
            destinationAirportName = toBeMapped.destinationAirportName,
            destinationAirportCode = toBeMapped.destinationAirportCode,
            returnDate = toBeMapped.returnDate,
            departureDate = toBeMapped.departureDate,
            numberOfAdults = toBeMapped.numberOfAdults,
            numberOfChildren = toBeMapped.numberOfChildren,
            searchId = toBeMapped.searchId,
            childrenAges = toBeMapped.childrenAges,
            flexible = toBeMapped.flexible
        )
    }

    fun fillFlightSearch(
        flightSearchEntity: FlightSearchEntity,
        flightRecentSearch: FlightRecentSearch,
        isInvalidDate: Boolean,
        searchPaxData: PaxConfigData
    ): FlightSearchEntity {

        // When isInvalidDate is true, both dates are dropped. dateFrom and dateTo then end up
        // null, and isOneWay is set to true below. Unlike getDateRangeInfo, an empty returnDate
        // string is not filtered out here before parsing.
        val dateRangePair = if (isInvalidDate) Pair(null, null)
        else Pair(
            dateHelper.parseStringDate(
                flightRecentSearch.departureDate,
                FORMAT_DATE
            ),
            flightRecentSearch.returnDate?.let {
                dateHelper.parseStringDate(
                    it,
                    FORMAT_DATE
                )
            })

        // Only the code and name come from the recent search. Priority is 0, synonym and country
        // fields are empty, and the airport is marked available.
        val airportViewModelFrom = AirportViewModel(
            airportPriority = 0,
            airportId = flightRecentSearch.departureAirportCode,
            airportName = flightRecentSearch.departureAirportName,
            airportSynonym = "",
            isAvailable = true,
            countryCode = "",
            countryName = ""
        )
        val airportViewModelTo = AirportViewModel(
            airportPriority = 0,
            airportId = flightRecentSearch.destinationAirportCode,
            airportName = flightRecentSearch.destinationAirportName,
            airportSynonym = "",
            isAvailable = true,
            countryCode = "",
            countryName = ""
        )

        flightSearchEntity.dateFrom = dateRangePair.first
        flightSearchEntity.dateTo = dateRangePair.second
        flightSearchEntity.flightFrom = airportViewModelFrom
        flightSearchEntity.flightTo = airportViewModelTo
        // One-way is derived from the parsed return date, so a return date that cannot be parsed
        // also produces a one-way search.
        flightSearchEntity.isOneWay = dateRangePair.second == null

        // Passengers are rebuilt with the same adults-then-children-ages sequence as mapToUiModel,
        // then stored on the entity. The same instance that was passed in is returned.
        var passengersList = emptyList<Passenger>()
        for (i in 0 until flightRecentSearch.numberOfAdults) {
            passengersList = passengerManager.addAdult(passengersList, searchPaxData)
        }
        flightRecentSearch.childrenAges?.let { ages ->
            ages.forEach {
                passengersList = passengerManager.addPassengerByAge(passengersList, it, searchPaxData)
            }
        }
        flightSearchEntity.passengerList = passengersList
        return flightSearchEntity
    }

    /**
     * Reverses fillFlightSearch. A null passengerList counts as no passengers, so the adult count,
     * the child count and the ages come from an empty list.
     */
    fun toRecentSearchEntity(flightSearchEntity: FlightSearchEntity): FlightRecentSearchEntity{
        val passengers: List<Passenger> = flightSearchEntity.passengerList ?: emptyList()
        val adultNumber = passengerManager.countAdults(passengers)
        val childrenNumber = passengerManager.countChildren(passengers)
        val childrenAges = passengerManager.getPassengerAges(passengers)
        val flightFrom = flightSearchEntity.flightFrom
        val flightTo = flightSearchEntity.flightTo
        // The timestamp is the moment this runs, not when the search was originally made.
        val timestamp = dateHelper.getStringFromDate(dateHelper.getNow(), FORMAT_ZONE_TIMESTAMP)
        // The searchId is the hash of the whole search entity, so two searches that produce the
        // same hash share an id.
        val searchId = flightSearchEntity.createUniqueHash(passengerManager)
        val date = FORMAT_DATE
        val dateFrom = flightSearchEntity.dateFrom
        val dateTo = flightSearchEntity.dateTo

        // Missing airports become empty names and codes, and flexible is always stored as null.
        return FlightRecentSearchEntity(
            timestamp = timestamp,
            departureAirportName = flightFrom?.airportName ?: "",
            departureAirportCode = flightFrom?.airportId ?: "",
            destinationAirportName = flightTo?.airportName ?: "",
            destinationAirportCode = flightTo?.airportId ?: "",
            departureDate = dateHelper.getStringFromDate(dateFrom, date),
            returnDate = dateHelper.getStringFromDate(dateTo, date),
            numberOfAdults = adultNumber,
            numberOfChildren = childrenNumber,
            searchId = searchId,
            childrenAges = childrenAges,
            flexible = null
        )

    }

}
