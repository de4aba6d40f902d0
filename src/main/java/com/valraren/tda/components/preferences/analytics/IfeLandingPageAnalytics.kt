package com.valraren.tda.components.preferences.analytics

import androidx.core.util.Pair
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class IfeLandingPageAnalytics : BaseAnalytics() {

    /**
     * Track an analytics event
     *
     * @param event Event name
     * @param key Key of the value tracked with the event
     * @param value Value tracked with the event
     */
    fun trackEvent(
        event: Pair<String?, String?>,
        key: String,
        value: String
    ) {
        // Replaces any earlier context data, so only this one pair is sent. It is assigned first
        // so it is in place when trackEvent runs.
        contextData = hashMapOf(key to value)
        trackEvent(event)
    }

    /**
     * in-flight entertainment page
     */
    fun trackScreen() {
        "in_flight_entertainment".let { trackScreenView(it) }
    }

    /**
     * connected
     */
    fun trackConnected() {
        // Both connection methods send the same event. Only the inFlightStatus value, connected or
        // not_connected, tells them apart.
        AnalyticNames.Events.IN_FLIGHT_ENTERTAINMENT_CONNECTION.let {
            trackEvent(
                it,
                "inFlightStatus",
                "connected"
            )
        }
    }

    /**
     * not connected
     */
    fun trackNotConnected() {
        AnalyticNames.Events.IN_FLIGHT_ENTERTAINMENT_CONNECTION.let {
            trackEvent(
                it,
                "inFlightStatus",
                "not_connected"
            )
        }
    }

    /**
     * view content click
     */
    fun trackViewContentClick() {
        AnalyticNames.Events.IN_FLIGHT_ENTERTAINMENT_VIEW_CONTENT.let {
            // The event is passed by name and the rest by position. Key and value are the same
            // string.
            trackEvent(
                event = it,
                "in_flight_cta",
                "in_flight_cta"
            )
        }
    }

    companion object
}
