package com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown

import androidx.annotation.StyleRes
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel

/**
 * Label and formatted price; a text appearance of null or -1 keeps the layout's style.
 */
data class PriceBreakdownPriceTextUiModel(
    val label: String,
    val value: String,
    @StyleRes val textAppearance: Int? = null
) : HolidayDetailsBaseUIModel(13)
