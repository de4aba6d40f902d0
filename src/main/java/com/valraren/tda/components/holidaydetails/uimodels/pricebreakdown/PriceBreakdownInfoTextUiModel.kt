package com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown

import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel

/**
 * Information text under the prices of the price breakdown.
 */
data class PriceBreakdownInfoTextUiModel(
    val text: String
) : HolidayDetailsBaseUIModel(15)
