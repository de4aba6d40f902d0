package com.valraren.tda.components.excursionbooked.uimodels

import com.valraren.tda.components.excursionbooked.uimodels.base.ExcursionBookedBaseUiModel
import kotlinx.parcelize.Parcelize

/**
 * Booked-excursion row: a titled, formatted price. Its model type (3) is the adapter's view type.
 */
@Parcelize
data class ExcursionBookedPriceDetailUiModel(val title: String, val price: String) : ExcursionBookedBaseUiModel(3)
