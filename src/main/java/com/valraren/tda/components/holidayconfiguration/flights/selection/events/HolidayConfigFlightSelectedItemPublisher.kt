/*
 * The write side of the selected-card channel, used to publish a newly selected section card.
 */
package com.valraren.tda.components.holidayconfiguration.flights.selection.events

import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

interface HolidayConfigFlightSelectedItemPublisher {

    fun publishSelectedItem(newSelectedItem: BaseHolidayConfigurationSectionCardUiModel)
}
