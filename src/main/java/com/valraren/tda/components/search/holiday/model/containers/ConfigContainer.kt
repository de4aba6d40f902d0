/*
 * Wraps the holiday search configuration response with a few flags and answers what the search
 * screens ask of it: the default sort choice, the required fields and the departure and
 * destination selection limits. Each answer reads the search or results part of the response when
 * it is asked for, so a missing part falls back to a fixed value.
 */
package com.valraren.tda.components.search.holiday.model.containers

import com.valraren.network.models.response.common.sort.SortOption
import com.valraren.network.models.response.search.holiday.config.HolidaySearchConfiguration
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchConfigurationResponse
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchResultsConfiguration
import com.valraren.tda.compkit.extensions.orZero
import com.valraren.tda.components.search.holiday.mapper.RequiredFieldsForSearchMapper
import com.valraren.tda.components.search.holiday.utils.MandatoryHolidaySearchFields

data class ConfigContainer(
    val response: HolidaySearchConfigurationResponse = HolidaySearchConfigurationResponse(),
    val groupIdSupportedPair: Pair<Boolean, Boolean> = false to false,
    val areDeparturesIgnored: Boolean = false,
    val isShortlistActive: Boolean = false
) {
    val defaultSortOption: SortOption?
        get() = resultsConfig?.sortingOptions?.firstOrNull { it.default == true }

    val defaultSortOptionIndex: Int get() {
        // A missing config or sorting list gives null, which orZero handles, while a list with no
        // option marked default gives -1 from indexOfFirst.
        return resultsConfig?.sortingOptions?.indexOfFirst { it.default == true }.orZero()
    }

    /**
     * This is a getter, so each read creates a new mapper and a new result object.
     */
    val mandatoryHolidaySearchFields: MandatoryHolidaySearchFields
        get() = RequiredFieldsForSearchMapper().toMandatoryFields(response.searchResponse?.requiredFields)

    fun isDepartureAirportSingleOnly(): Boolean {
        // True only when multi-select is not allowed and the maximum selection is exactly one; a
        // null config fails the second check and gives false.
        return holidayConfig?.departureAirport?.isMultiSelectAllowed != true && isDepartureAirportSingleSelect()
    }

    fun isDestinationSingleOnly(): Boolean {
        return holidayConfig?.destinationList?.isMultiSelectAllowed != true && isDestinationSingleSelect()
    }

    fun isDepartureAirportSingleSelect(): Boolean {
        return holidayConfig?.departureAirport?.maxAllowedToSelect == 1
    }

    fun isDestinationSingleSelect(): Boolean {
        return holidayConfig?.destinationList?.maxAllowedToSelect == 1
    }

    fun isFlexibleSearchAllowed(): Boolean {
        return holidayConfig?.flexibility?.isFlexibleAllowed == true
    }

    // Allowed unless a departure airport config says otherwise
    fun isDepartureAirportMultiSelectAllowed(): Boolean {
        return holidayConfig?.departureAirport?.isMultiSelectAllowed ?: true
    }

    fun getDepartureAirportMaxSelectable(): Int {
        // A missing config or limit yields Integer.MAX_VALUE, so any count of selected airports
        // stays within it.
        return holidayConfig?.departureAirport?.maxAllowedToSelect ?: Integer.MAX_VALUE
    }

    val holidayConfig: HolidaySearchConfiguration?
        get() = response.searchResponse

    val resultsConfig: HolidaySearchResultsConfiguration?
        get() = response.resultsResponse
}
