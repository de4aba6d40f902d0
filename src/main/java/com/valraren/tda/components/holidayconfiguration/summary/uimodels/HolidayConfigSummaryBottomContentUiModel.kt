/*
 * Holds what the summary's bottom area shows: an optional call to action, two preformatted price
 * strings and a nullable deposit flag.
 */
package com.valraren.tda.components.holidayconfiguration.summary.uimodels

import com.valraren.tda.data.models.generic.RichCallToAction

data class HolidayConfigSummaryBottomContentUiModel(
    val richCallToAction: RichCallToAction?,
    val totalPriceFormatted: String,
    val pricePerPersonFormatted: String,
    val showDeposit: Boolean?
)
