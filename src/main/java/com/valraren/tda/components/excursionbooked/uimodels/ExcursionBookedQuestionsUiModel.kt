package com.valraren.tda.components.excursionbooked.uimodels

import com.valraren.tda.components.excursionbooked.uimodels.base.ExcursionBookedBaseUiModel
import kotlinx.parcelize.Parcelize

/**
 * Booked-excursion row: the questions heading with its description. Its model type (4) is the adapter's view type.
 */
@Parcelize
data class ExcursionBookedQuestionsUiModel(val title: String, val description: String) : ExcursionBookedBaseUiModel(4)
