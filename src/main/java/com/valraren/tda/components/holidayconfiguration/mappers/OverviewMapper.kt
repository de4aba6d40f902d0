/*
 * Copies the package info into a single overview item and returns it as a one-element list, which
 * HolidayConfigurationMapper places first in the screen data. Departure date, children and image
 * fall back to empty when null. Name, location, duration and adults pass through unchanged.
 */
package com.valraren.tda.components.holidayconfiguration.mappers

import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationOverviewUiModel

class OverviewMapper {
    fun mapOverviewList(
        response: ConfigurationPackage,
    ): List<HolidayConfigurationOverviewUiModel> {
        return listOf(
            HolidayConfigurationOverviewUiModel(
                accommodationName = response.packageInfo.name,
                location = response.packageInfo.location,
                date = response.packageInfo.departureDate.orEmpty(),
                duration = response.packageInfo.duration,
                adultsPassengers = response.packageInfo.adult,
                childPassengers = response.packageInfo.children.orEmpty(),
                imageUrl = response.packageInfo.image.orEmpty(),
            ),
        )
    }
}
