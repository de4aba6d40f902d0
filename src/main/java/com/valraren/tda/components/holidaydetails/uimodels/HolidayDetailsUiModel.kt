/*
 * Bundles the parts of one holiday details view: the content view models, price footer, header,
 * toolbar and price breakdown. It is not Parcelable, and data class equality compares all five
 * properties.
 */
package com.valraren.tda.components.holidaydetails.uimodels

import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.uimodels.header.HeaderUiModel
import com.valraren.tda.components.holidaydetails.uimodels.pricebreakdown.PriceBreakdownUiModel

data class HolidayDetailsUiModel(
    val content: List<BaseViewModel>,
    val footer: PriceFooterUIModel,
    val header: HeaderUiModel,
    val toolbar: ToolbarUiModel,
    val priceBreakdown: PriceBreakdownUiModel
)
