/*
 * Plain holder for the check-in screen: title, list rows, a call to action and whether it's
 * enabled.
 */
package com.valraren.tda.components.hotel.viewmodels.checkin

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.data.models.generic.CallToAction

data class HotelCheckInUiModel(
    val title: String,
    val listModels: List<BaseViewModel>,
    val cta: CallToAction,
    val ctaEnabled: Boolean
)
