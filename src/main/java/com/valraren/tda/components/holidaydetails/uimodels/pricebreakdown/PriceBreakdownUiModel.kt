package com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * The price breakdown sheet of holiday details: its toolbar title and its rows, in display order.
 */
data class PriceBreakdownUiModel(
    val title: String,
    val items: List<BaseViewModel>
)
