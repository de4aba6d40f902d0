/*
 * Holds the toolbar title, the date text and the clear-button visibility for the flight date
 * picker.
 */
package com.valraren.tda.components.search.flight.datepicker.models

data class FlightSearchDatePickerUiModel(
    val toolbarTitle: String,
    val toolbarText: String,
    val isClearButtonVisible: Boolean,
)
