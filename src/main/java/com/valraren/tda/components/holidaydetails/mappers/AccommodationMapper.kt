/*
 * Turns a holiday details response into two list rows: a header with the accommodation name,
 * location, shortlist id and shortlist flag, and a review row combining the included board basis,
 * rating image and first review. Missing values fall back to empty strings, nulls or ERROR_VALUE.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.compkit.ui.viewmodels.ReviewUiModel
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

object AccommodationMapper {
    fun toViewModels(
        response: HolidayDetailsResponse,
        shortlistItemEntity: ShortlistHolidayEntity?,
        isShortlistActive: Boolean
    ): List<BaseViewModel> {

        with(response) {
            // Title of the first board basis flagged as included; empty when none is included or
            // the list is empty.
            val boardBasis =
                packageInclusions.boardBasis.firstOrNull { it.isIncluded }?.title ?: ""

            val headerTitleUIModel = HeaderTitleWithActionsUiModel(
                accommodation.name,
                accommodation.locationText,
                shortlistItemEntity?.id ?: ERROR_VALUE,
                isShortlistActive,
            )
            // Plain let, so a review row is built even with no reviews; its review fields then
            // become empty or null.
            val reviewUIModel = accommodation.reviews?.firstOrNull().let {
                ReviewUiModel(
                    boardBasis,
                    accommodation.ratingImage.orEmpty(),
                    it?.image.orEmpty(),
                    it?.text.orEmpty(),
                    it?.value,
                    it?.providerCode
                )
            }

            return listOf(headerTitleUIModel, reviewUIModel)
        }
    }
}
