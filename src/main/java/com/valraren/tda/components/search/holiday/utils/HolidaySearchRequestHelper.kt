/*
 * Builds a HolidaySearchFormRequest from a saved search form entity and the search config,
 * optionally adding coordinates and a radius. buildRequest fills the request in a single apply
 * block. Two private helpers take departure ids and names from either the grouped airport list or
 * the leaf airport list, and findDuration resolves which duration option to send. Passenger counts
 * and children's ages are taken from the entity's passengers through PassengerManagerImpl.
 */
package com.valraren.tda.components.search.holiday.utils

import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.tda.compkit.location.Coordinates
import com.valraren.tda.components.pax.utils.PassengerManagerImpl
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.utils.date.TuiDateFormat
import app.util.date.DateHelper
import app.util.date.DateUtilsHolder

class HolidaySearchRequestHelper(
    private val dateHelper: DateHelper,
    private val durationUtils: DurationUtils
) {

    private fun departureAirportNames(
        config: ConfigContainer,
        isAirportGroupIdSupported: Boolean,
        entity: HolidaySearchFormEntity
    ): List<String> =
        when {
            // When the config ignores departures, nothing is sent, whatever airports the entity
            // holds.
            config.areDeparturesIgnored -> emptyList()
            isAirportGroupIdSupported -> {
                entity.departureAirports?.map { it.name }.orEmpty()
            }
            else -> {
                entity.departureAirportsLeafs?.map { it.name }.orEmpty()
            }
        }

    /**
     * Uses the same branch rules as departureAirportNames, so the ids in from line up by position
     * with the names sent alongside them.
     */
    private fun departureAirportIds(
        config: ConfigContainer,
        isAirportGroupIdSupported: Boolean,
        entity: HolidaySearchFormEntity
    ): List<String> =
        when {
            config.areDeparturesIgnored -> emptyList()
            isAirportGroupIdSupported -> {
                entity.departureAirports?.map { it.id }.orEmpty()
            }
            else -> {
                entity.departureAirportsLeafs?.map { it.id }.orEmpty()
            }
        }

    fun buildRequest(
        configContainer: ConfigContainer,
        holidaySearchFormEntity: HolidaySearchFormEntity,
        coordinates: Coordinates? = null,
        radius: Int? = null
    ) =
        HolidaySearchFormRequest().apply {
            // The second element of the pair decides whether grouped airports or leaf airports are
            // sent.
            val isAirportGroupIdSupported = configContainer.groupIdSupportedPair.second
            val isPastDeparture = DateUtilsHolder.default.isBeforeNow(holidaySearchFormEntity.departureDate)
            // A date that has passed is not sent, so departureDate becomes empty.
            val selectedDate = if (isPastDeparture) null else holidaySearchFormEntity.departureDate

            from = departureAirportIds(configContainer, isAirportGroupIdSupported, holidaySearchFormEntity)
            departureAirportNames = departureAirportNames(configContainer, isAirportGroupIdSupported, holidaySearchFormEntity)
            destinationsAirportNames = holidaySearchFormEntity.whereTo?.map { it.name }.orEmpty()
            to = holidaySearchFormEntity.whereTo?.map { it.id }.orEmpty()
            searchQuery = ""
            departureDate = dateHelper.formatDate(selectedDate, TuiDateFormat.FORMAT_DATE).orEmpty()
            // Only the first flexibility item is used; when flexible search is not allowed both
            // fields are null even if the entity has one.
            holidaySearchFormEntity.flexibility?.firstOrNull().let { flexibilityItem ->
                flexible = if (configContainer.isFlexibleSearchAllowed()) flexibilityItem?.id else null
                flexibleName = if (configContainer.isFlexibleSearchAllowed()) flexibilityItem?.name else null
            }

            // A null selected index becomes -1, which findDuration reads as "take the first
            // option"; when neither option exists both fields become empty strings.
            findDuration(durationUtils.getSelectedDurationIndex(holidaySearchFormEntity) ?: -1, holidaySearchFormEntity).let {
                durations = it?.id.orEmpty()
                durationName = it?.name.orEmpty()
            }

            // When the entity has no passengers, the adult, child and age fields keep the
            // request's own defaults.
            holidaySearchFormEntity.passengers?.let { passengers ->
                val passengerManagerImpl = PassengerManagerImpl()
                numberOfAdults = passengerManagerImpl.countAdults(passengers)
                numberOfChildren = passengerManagerImpl.countChildrenAndInfants(passengers)
                childrenAges = passengerManagerImpl.getPassengerAges(passengers)
            }
            // Coordinates and radius are only set when given, so callers that omit them leave the
            // request's defaults untouched.
            if (coordinates != null) {
                latitude = coordinates.latitude
                longitude = coordinates.longitude
            }
            if (radius != null) {
                this.radius = radius
            }
        }

    /**
     * An index of -1 gives the first duration, or null when the list is null or empty; any other
     * index is read directly as a position in the list.
     */
    private fun findDuration(index: Int, entity: HolidaySearchFormEntity): DurationOption? {
        return if (index == -1) {
            entity.duration?.firstOrNull()
        }else {
            entity.duration?.get(index)
        }
    }
}
