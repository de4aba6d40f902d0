package com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown

import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel

/**
 * Legal images of the price breakdown: pairs of image URL and the link it opens.
 */
data class PriceBreakdownImagesUiModel(
    val images: List<Pair<String, String>>
) : HolidayDetailsBaseUIModel(14)
