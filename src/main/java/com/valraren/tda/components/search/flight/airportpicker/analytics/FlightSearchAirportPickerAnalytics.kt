/*
 * Records screen views for the airport picker, with one method for the flying-from screen and one
 * for the where-to screen.
 */
package com.valraren.tda.components.search.flight.airportpicker.analytics

import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.core.analytics.event.ScreenName

class FlightSearchAirportPickerAnalytics : BaseAnalytics() {
    fun trackFlyingFrom() {
        trackScreenView(ScreenName.FlightSearchPanelFlyingFrom.value)
    }

    fun trackWhereTo() {
        trackScreenView(ScreenName.FlightSearchPanelWhereTo.value)
    }

}
