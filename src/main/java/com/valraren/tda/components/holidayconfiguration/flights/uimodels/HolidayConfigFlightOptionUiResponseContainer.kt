/*
 * Holds a mapped flight options response: the tabs with their flight cards, the currency, and the
 * optional assigned passengers.
 */
package com.valraren.tda.components.holidayconfiguration.flights.uimodels

import com.valraren.tda.components.holidayconfiguration.helpers.AssignedPax
import com.valraren.tda.data.models.generic.Currency

data class HolidayConfigFlightOptionUiResponseContainer(
    val tabContainers: List<HolidayConfigFlightOptionsTabContainer>,
    val currency: Currency,
    val pax: List<AssignedPax>?
)
