package com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown

import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel

/**
 * Header row of a price breakdown: hotel name, location and the board basis, which may be empty.
 */
data class PriceBreakdownHeaderUiModel(
    val name: String,
    val location: String?,
    val boardBasis: String?
) : HolidayDetailsBaseUIModel(11)
