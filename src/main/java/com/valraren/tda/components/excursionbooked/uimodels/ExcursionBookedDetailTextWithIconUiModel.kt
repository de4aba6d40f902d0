package com.valraren.tda.components.excursionbooked.uimodels

import androidx.annotation.DrawableRes
import com.valraren.tda.components.excursionbooked.uimodels.base.ExcursionBookedBaseUiModel
import kotlinx.parcelize.Parcelize

/**
 * Booked-excursion row: a detail line of an icon and a text. Its model type (0) is the adapter's view type.
 */
@Parcelize
data class ExcursionBookedDetailTextWithIconUiModel(@DrawableRes val icon: Int, val text: String) : ExcursionBookedBaseUiModel(0)
