/*
 * Builds a holiday search form request from a stored form entity and the search config. Each
 * request field is filled from the entity, and config flags decide which departure airports are
 * used and whether flexibility is sent.
 */
package com.valraren.tda.components.search.holiday.datepicker.presenters.helper

import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.tda.components.pax.utils.PassengerManagerImpl
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.utils.DurationUtils
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.utils.date.TuiDateFormat
import app.util.date.DateHelper

class HolidaySearchDatePickerRequestHelperMapper(
    private val dateHelper: DateHelper,
    private val durationUtils: DurationUtils,
) {

    fun mapToFormRequest(
        holidaySearchFormEntity: HolidaySearchFormEntity,
        configContainer: ConfigContainer
    ) = HolidaySearchFormRequest().apply {
        // If departures are ignored, the list is empty. Otherwise the first value of
        // groupIdSupportedPair chooses between the grouped airports and their leaf airports. A
        // null list becomes an empty one.
        from = when {
            configContainer.areDeparturesIgnored -> emptyList()
            configContainer.groupIdSupportedPair.first as Boolean -> {
                holidaySearchFormEntity.departureAirports?.map { it.id } ?: emptyList()
            }
            else -> holidaySearchFormEntity.departureAirportsLeafs?.map { it.id } ?: emptyList()
        }
        to = holidaySearchFormEntity.whereTo?.map { it.id } ?: emptyList()
        searchQuery = ""
        // If formatDate returns null, for example for a form with no date, the field is set to an
        // empty string.
        departureDate = dateHelper.formatDate(
            holidaySearchFormEntity.departureDate,
            TuiDateFormat.FORMAT_DATE
        ) ?: ""

        val flexibilityId = holidaySearchFormEntity.flexibility?.firstOrNull()?.id
        // Only the first flexibility option is sent, and only when the config allows flexible
        // search.
        flexible = if (configContainer.isFlexibleSearchAllowed()) flexibilityId else null

        this.durations = durationUtils.getSelectedDurationId(holidaySearchFormEntity) ?: ""
        // Passenger counts and ages are set only when the form has passengers; otherwise the
        // request keeps its defaults.
        holidaySearchFormEntity.passengers?.let { passengers ->
            val passengerManager = PassengerManagerImpl()
            this.numberOfAdults = passengerManager.countAdults(passengers)
            this.numberOfChildren = passengerManager.countChildrenAndInfants(passengers)
            this.childrenAges = passengerManager.getPassengerAges(passengers)
        }
    }
}
