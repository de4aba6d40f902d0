/*
 * Builds the initial where-to picker data from the stored holiday search form and the loaded
 * config.
 */
package com.valraren.tda.components.search.holiday.wheretopicker.utils

import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.wheretopicker.data.WhereToPickerData
import com.valraren.tda.components.search.holiday.wheretopicker.data.WhereToPickerDataWrapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity

class WhereToPickerMapper {

    fun mapToWrapper(
        searchFormEntity: HolidaySearchFormEntity?,
        configContainer: ConfigContainer?
    ): WhereToPickerDataWrapper {
        // If either input is null, the default wrapper is returned and no config is read.
        if (configContainer == null || searchFormEntity == null) {
            return WhereToPickerDataWrapper()
        }

        // Missing config parts fall back to multi-select off, a maximum of 0 destinations and a
        // minimum search length of 0.
        val isMultiSelect = configContainer.holidayConfig?.destinationList?.isMultiSelectAllowed
            ?: false
        val maxDestinations =
            configContainer.holidayConfig?.destinationList?.maxAllowedToSelect
                ?: 0
        val minCharForSuggestions =
            configContainer.holidayConfig?.destinationSearch?.minChar
                ?: 0

        // Group support is taken from the second value of groupIdSupportedPair.
        val data = WhereToPickerData(
            whereTo = searchFormEntity.whereTo,
            multiSelectAllowed = isMultiSelect,
            maximumSelection = maxDestinations,
            minSearchLength = minCharForSuggestions,
            destinationGroupSupported = configContainer.groupIdSupportedPair.second
        )

        // whereTo is passed both inside data and again as the wrapper's fourth argument; the
        // second and third arguments are null.
        return WhereToPickerDataWrapper(
            data,
            null,
            null,
            searchFormEntity.whereTo
        )
    }
}
