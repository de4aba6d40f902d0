/*
 * Builds one board-types row that lists every board basis title under a localized heading.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.uimodels.BoardBasisUiModel
import com.valraren.tda.core.resources.StringProvider

class BoardBasisMapper(
    private val stringProvider: StringProvider
) {

    fun mapBoardBasis(
        response: HolidayDetailsResponse
    ): List<BaseViewModel>? {
        val boardBasis = response.packageInclusions.boardBasis

        // Zero or one board basis gives null, so no row appears; three options give one row
        // listing all three titles in response order.
        return if (boardBasis.size <= 1) {
            null
        } else {
            listOf(
                BoardBasisUiModel(
                    stringProvider.getString(R.string.hotel_details_board_types),
                    boardBasis.map { it.title }
                )
            )
        }
    }
}
