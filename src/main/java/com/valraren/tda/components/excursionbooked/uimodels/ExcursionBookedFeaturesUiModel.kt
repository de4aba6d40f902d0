package com.valraren.tda.components.excursionbooked.uimodels

import com.valraren.tda.components.excursionbooked.uimodels.base.ExcursionBookedBaseUiModel
import kotlinx.parcelize.Parcelize

/**
 * Booked-excursion row: bullet list of the excursion's features. Its model type (1) is the adapter's view type.
 */
@Parcelize
data class ExcursionBookedFeaturesUiModel(val features: List<String>) : ExcursionBookedBaseUiModel(1)
