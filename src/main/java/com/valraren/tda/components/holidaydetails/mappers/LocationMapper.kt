/*
 * Produces a single chevron button titled with the localized location string. Returns null, which
 * drops the section, when the response has no location-and-map data. Only the presence of that
 * data is checked; none of its content is read.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.ChevronButtonUiModel
import com.valraren.tda.core.resources.StringProvider

internal class LocationMapper(
    val stringProvider: StringProvider
) {

    fun buildSection(response: HolidayDetailsResponse): List<BaseViewModel>? {
        return if (response.getLocationAndMap() == null) {
            null
        } else {
            listOf(
                ChevronButtonUiModel(
                    title = stringProvider.getString(R.string.hotel_details_location),
                    type = 4
                )
            )
        }
    }
}
