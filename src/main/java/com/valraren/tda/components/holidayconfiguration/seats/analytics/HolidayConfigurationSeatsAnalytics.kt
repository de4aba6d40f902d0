/*
 * Reports the seat configuration screen view through the shared analytics base.
 */
package com.valraren.tda.components.holidayconfiguration.seats.analytics

import com.valraren.tda.analytics.BaseAnalytics

class HolidayConfigurationSeatsAnalytics: BaseAnalytics() {

    fun trackSeatSelection() {
        trackScreenView("configurate_seat")
    }
}
