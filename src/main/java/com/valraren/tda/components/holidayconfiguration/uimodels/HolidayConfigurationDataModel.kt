/*
 * Bundles the section card models to display, the optional post data for the section view model,
 * and a Currency value.
 */
package com.valraren.tda.components.holidayconfiguration.uimodels

import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import com.valraren.tda.data.models.generic.Currency

data class HolidayConfigurationDataModel(
    val cardUiModel: List<BaseHolidayConfigurationSectionCardUiModel>,
    val postData: HolidayConfigurationSectionViewModel.HolidayConfigurationPostData?,
    val currency: Currency
)
