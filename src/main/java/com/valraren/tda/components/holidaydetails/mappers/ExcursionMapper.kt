/*
 * Converts an excursions list into a carousel section: each excursion becomes a card with its id,
 * title and image URL, and all cards are wrapped in one section with a localized heading.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.repository.data.ExcursionsList
import com.valraren.tda.components.holidaydetails.uimodels.ExcursionCardUiModel
import com.valraren.tda.components.holidaydetails.uimodels.ExcursionUiModel
import com.valraren.tda.core.resources.StringProvider

class ExcursionMapper(
    private val stringProvider: StringProvider
) {

    fun mapExcursions(
        response: ExcursionsList
    ): List<BaseViewModel> {
        // Collects into an ArrayList that keeps the response order.
        val carouselList = response.excursions.mapTo(arrayListOf()) {
            ExcursionCardUiModel(
                excursionId = it.id,
                description = it.title.orEmpty(),
                image = it.image.url,
            )
        }

        // No excursions gives an empty list rather than null, so the section is simply left out.
        return if (carouselList.isEmpty()) {
            emptyList()
        } else {
            listOf(
                ExcursionUiModel(
                    sectionTitle = stringProvider.getString(R.string.hotel_details_excursions_carousel),
                    cardUiModels = carouselList
                )
            )
        }
    }
}
