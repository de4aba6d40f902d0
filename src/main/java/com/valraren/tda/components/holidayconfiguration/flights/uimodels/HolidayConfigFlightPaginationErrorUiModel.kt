/*
 * Holds the message and button text shown for a pagination error.
 */
package com.valraren.tda.components.holidayconfiguration.flights.uimodels

data class HolidayConfigFlightPaginationErrorUiModel(
    val message: String = "",
    val btnText: String = ""
)
