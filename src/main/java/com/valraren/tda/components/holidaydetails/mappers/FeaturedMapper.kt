/*
 * Builds a featured section from the response's featured list under a localized title, keeping at
 * most MAX_FEATURED_ITEMS entries.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.orNullIfEmptyList
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.uimodels.FeatureUIModel
import com.valraren.tda.core.resources.StringProvider

class FeaturedMapper(
    private val stringProvider: StringProvider
) {
    fun mapFeatured(
        response: HolidayDetailsResponse
    ): List<BaseViewModel>? {
        // A null featured list yields null instead of a section; take drops entries after the
        // fifth, so seven features show as five.
        return response.featured?.orNullIfEmptyList?.let {
            listOf(
                FeatureUIModel(
                    title = stringProvider.getString(R.string.hotel_details_featured),
                    features = it.take(MAX_FEATURED_ITEMS)
                )
            )
        }
    }

    companion object {
        private const val MAX_FEATURED_ITEMS = 5
    }
}
