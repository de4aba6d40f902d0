/*
 * Bundles a luggage section's list of view models with its optional seats-and-luggage post data
 * and the currency used for its prices.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.uimodels

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidayconfiguration.seatsluggage.request.HolidayConfigurationSeatsAndLuggagesPostData
import com.valraren.tda.data.models.generic.Currency

data class HolidayConfigurationLuggageDataModel(
    val uiModel: List<BaseViewModel>,
    val postData: HolidayConfigurationSeatsAndLuggagesPostData?,
    val currency: Currency
)
