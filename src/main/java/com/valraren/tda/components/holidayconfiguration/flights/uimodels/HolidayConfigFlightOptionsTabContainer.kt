/*
 * Pairs one tab's UI model with the section cards listed under that tab.
 */
package com.valraren.tda.components.holidayconfiguration.flights.uimodels

import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

data class HolidayConfigFlightOptionsTabContainer(
    val tab: HolidayConfigFlightTabUiModel,
    val listOfFlights: List<BaseHolidayConfigurationSectionCardUiModel>
)
