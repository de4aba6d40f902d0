/*
 * Holds the starting state for one flights tab: the first page of cards, the page count and size,
 * the tab's ISO date, the currency and the selected card, which the view model later reassigns.
 */
package com.valraren.tda.components.holidayconfiguration.flights.viewmodels

import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.data.models.generic.Currency

data class HolidayConfigFlightsForSingleTabInitData(
    val listOfFlightsForFirstPage: List<BaseHolidayConfigurationSectionCardUiModel>,
    val numOfPages: Int,
    val numOfResultsPerPage: Int,
    val isoDateForTab: String,
    var selectedItem: BaseHolidayConfigurationSectionCardUiModel,
    val currency: Currency,
)
