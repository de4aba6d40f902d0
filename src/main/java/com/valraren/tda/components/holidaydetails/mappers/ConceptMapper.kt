/*
 * Maps the optional concept block of a holiday details response to one concept row holding the
 * brand banner, a hero image and brand content. The result is null when the response has no
 * concept.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.uimodels.ConceptUiModel
import com.valraren.tda.components.holidaydetails.uimodels.ContentUiModel
import com.valraren.tda.data.models.search.result.HotelBrandBanner

object ConceptMapper {
    fun mapConcepts(response: HolidayDetailsResponse): List<BaseViewModel>? {
        return response.concept?.let { concept ->
            val imageUrl = concept.images.firstOrNull()?.items?.firstOrNull()?.url ?: ""
            // With more than two texts, the first three are joined by newlines, so five texts give
            // three lines; otherwise only the first text is used, or empty when there are none.
            val description = concept.content.texts.takeIf { it.size > 2 }?.take(3)?.joinToString(
                separator = "\n" // Convert the list to a newline-separated string
            ) ?: concept.content.texts.firstOrNull() ?: ""

            listOf(
                ConceptUiModel(
                    hotelBrandBanner = HotelBrandBanner(
                        concept.logo.image,
                        concept.logo.boxColor,
                        concept.logo.textColor
                    ),
                    imageUrl = imageUrl,
                    content = ContentUiModel(
                        brandName = concept.content.brandName,
                        backgroundColor = concept.content.backgroundColor,
                        description = description
                    )
                )
            )
        }
    }
}
