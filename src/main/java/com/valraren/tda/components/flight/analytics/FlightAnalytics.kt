/*
 * Builds analytics calls for the flight screens on top of BaseAnalytics. The screen call wraps the
 * given params and flight type in TrackedUserProperties. Each of the other three methods first
 * sets a one-entry context data map under a key from the companion object, then tracks a fixed
 * event name.
 */
package com.valraren.tda.components.flight.analytics

import android.content.Context
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.analytics.TrackedUserProperties

class FlightAnalytics(private val context: Context) : BaseAnalytics() {

    fun trackFlightScreen(
        flightScreenName: String,
        flightType: String,
        params: Map<String, String>,
    ) {
        val trackedUserProperties = TrackedUserProperties
            .Builder(context, params)
            .withFlightType(flightType)
            .build()
        // The screen name is passed both as the screen name and as its path.
        trackScreenWithPath(flightScreenName, trackedUserProperties, flightScreenName)
    }

    fun trackFlightDetailsTab(tabText: String?) {
        // The tab text may be null, so the map value can be null.
        val contextData = mapOf(ANALYTICS_FLIGHT_DETAILS_TAB to tabText)
        setContextData(contextData)
        trackEvent(AnalyticNames.EVENT_FLIGHT_DETAILS_SWITCHER)
    }

    fun trackCtaClick(ctaEvent: String) {
        val contextData = mapOf(ANALYTICS_ELEMENT_CLICKED to ctaEvent)
        setContextData(contextData)
        // Dimensions are the fixed "flight_details" section, the clicked CTA event and a null
        // third value.
        setAdobeEventDimensions(
            "flight_details",
            ctaEvent,
            null
        )
        trackEvent(AnalyticNames.EVENT_FLIGHT_DETAILS)
    }

    fun trackFlightDetailsLoad(showTabs: Boolean) {
        val contextData = mapOf(
            ANALYTICS_FLIGHT_DETAILS_LOAD to if (showTabs) "yes" else "no"
        )
        setContextData(contextData)
        trackEvent(AnalyticNames.EVENT_FLIGHT_DETAILS_FLAG)
    }

    companion object {
        private const val ANALYTICS_FLIGHT_DETAILS_TAB = "flightDetailsTab"
        private const val ANALYTICS_ELEMENT_CLICKED = "elementClicked"
        private const val ANALYTICS_FLIGHT_DETAILS_LOAD = "flightDetailsLoad"
    }
}
