/*
 * Holds the single flag that is passed into the flight search form view model at creation.
 */
package com.valraren.tda.components.search.flight.form.viewmodels

data class FlightSearchViewModelInitData(
    val needToRequestDeeplink: Boolean
)
