package com.valraren.tda.components.holidayconfiguration.mappers

import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationOverviewUiModel

class OverviewMapper {
    /**
     * Always returns exactly one item. A null departure date, null children or null image becomes
     * an empty string. The other fields are passed through unchanged.
     */
    fun mapOverviewList(
        response: ConfigurationPackage,
    ): List<HolidayConfigurationOverviewUiModel> {
        return listOf(
            HolidayConfigurationOverviewUiModel(
                name = response.packageInfo.name,
                resort = response.packageInfo.location,
                date = response.packageInfo.departureDate.orEmpty(),
                description = response.packageInfo.duration,
                adults = response.packageInfo.adult,
                children = response.packageInfo.children.orEmpty(),
                imageUrl = response.packageInfo.image.orEmpty(),
            ),
        )
    }
}
