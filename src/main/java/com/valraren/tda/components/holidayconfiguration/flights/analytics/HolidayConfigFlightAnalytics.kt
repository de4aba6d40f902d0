/*
 * Records one screen view under the configurate_flight name through the screen tracking inherited
 * from BaseAnalytics.
 */
package com.valraren.tda.components.holidayconfiguration.flights.analytics

import com.valraren.tda.analytics.BaseAnalytics

class HolidayConfigFlightAnalytics : BaseAnalytics() {

    fun trackConfigurateFlight() {
        trackScreenView(CONFIGURATE_FLIGHT)
    }

    companion object {
        const val CONFIGURATE_FLIGHT = "configurate_flight"
    }
}
