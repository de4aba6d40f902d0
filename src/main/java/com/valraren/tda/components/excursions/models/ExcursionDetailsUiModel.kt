/*
 * Bundles what an excursion details screen shows: a header, a toolbar model, a list of content
 * view models and whether the primary button is visible.
 */
package com.valraren.tda.components.excursions.models

import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.uimodels.header.HeaderUiModel

/**
 * Only shareUrl is nullable; the availability deep link is always a non-null string.
 */
data class ExcursionDetailsUiModel(
    val content: List<BaseViewModel>,
    val header: HeaderUiModel,
    val showPrimaryButton: Boolean,
    val checkAvailabilityDeepLink: String,
    val toolbar: ToolbarUiModel,
    val shareUrl: String?
)
