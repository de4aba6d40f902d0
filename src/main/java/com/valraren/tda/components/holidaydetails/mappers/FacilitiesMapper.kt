/*
 * Produces one chevron button row labelled with the localized facilities string and type 5; it
 * reads no response data, so its output never varies.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.ChevronButtonUiModel
import com.valraren.tda.core.resources.StringProvider

class FacilitiesMapper(
    private val stringProvider: StringProvider
) {
    fun mapFacilities(
    ): List<ChevronButtonUiModel> {
        return listOf(
            ChevronButtonUiModel(
            stringProvider.getString(R.string.hotel_details_facilities),
                type = 5
        ))
    }
}
