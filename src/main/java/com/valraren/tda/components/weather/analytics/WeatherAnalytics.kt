/*
 * Sends a screen view for the given name through the shared tracker, and does nothing when no
 * tracker is available.
 */
package com.valraren.tda.components.weather.analytics

import com.valraren.tda.analytics.TuiAnalytics

class WeatherAnalytics {

    fun trackScreen(screenName: String) {
        TuiAnalytics.getTracker()?.sendScreenView(screenName)
    }
}
