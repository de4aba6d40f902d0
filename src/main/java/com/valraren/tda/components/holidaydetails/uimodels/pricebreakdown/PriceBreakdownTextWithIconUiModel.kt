package com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown

import androidx.annotation.DrawableRes
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel

/**
 * Price breakdown row showing a drawable next to a text (rooms, flights, duration, travellers).
 */
data class PriceBreakdownTextWithIconUiModel(
    @DrawableRes val iconId: Int,
    val text: String
) : HolidayDetailsBaseUIModel(12)
