/*
 * Builds the legal images section as one LegalImagesUiModel of (image URL, link) pairs, with
 * missing values turned into empty strings. Returns null when the response has no legal images or
 * orNullIfEmptyList yields null.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.compkit.extensions.orNullIfEmptyList
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.uimodels.LegalImagesUiModel

internal object LegalImagesMapper {

    fun buildSection(response: HolidayDetailsResponse): List<BaseViewModel>? {
        val legalImages = response.getLegalImages() ?: return null
        val images = legalImages.orNullIfEmptyList?.map { it.imageURL.orEmpty() to it.link.orEmpty() } ?: return null
        return listOf(LegalImagesUiModel(legalImages = images))

    }
}
