/*
 * Reports two luggage screen views, for personalising and for configuring, each under a fixed
 * screen name through the base class.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.analytics

import com.valraren.tda.analytics.BaseAnalytics

class HolidayConfigurationLuggageAnalytics : BaseAnalytics() {
    fun trackPersonaliseLuggage() {
        trackScreenView("personalise_luggage_allowance")
    }

    fun trackConfigurateLuggage() {
        trackScreenView("configurate_luggage")
    }
}
