/*
 * Sends flight-only search analytics through BaseAnalytics. Screens are tracked under the
 * "browse:flight-only:" path with user properties built from the current context. Each form-style
 * method first sets its context data and then tracks the event, so the data is in place when the
 * event is sent. Event names are androidx Pair<String, String> values.
 */
package com.valraren.tda.components.search.flight.common.analytics

import androidx.core.util.Pair
import app.core.system.providers.ContextProvider
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.analytics.TrackedUserProperties

class FlightSearchAnalytics(
    private val topContextProvider: ContextProvider
) : BaseAnalytics() {

    fun trackScreen(screenName: String) {
        // The user properties are built from the current context with an empty extra map.
        val userProperties = TrackedUserProperties.Builder(topContextProvider.getContext(), HashMap()).build()
        trackScreenWithPath(
            screenName,
            userProperties,
            "browse:flight-only:"
        )
    }

    fun trackFormEvent(eventName: Pair<String, String>, isOneWay: Boolean) {
        // Same as trackFormEvents, with no destination.
        trackFormEvents(eventName, isOneWay, null)
    }

    fun trackFormEvents(eventName: Pair<String, String>, isOneWay: Boolean, destination: String?) {
        // The trip type is always set, and "flightOnlyDestination" is added only when the
        // destination is neither null nor empty.
        val data: HashMap<String, Any?> = object : HashMap<String, Any?>() {
            init {
                put("tripType", if (isOneWay) "one way" else "round trip")
                if (!destination.isNullOrEmpty()) put("flightOnlyDestination", destination)
            }
        }
        setContextData(data)
        trackEvent(eventName)
    }

    fun trackPassengers(eventName: Pair<String, String>, pax: Pair<String, Int>) {
        // pax.first is the cohort label and pax.second the total count.
        setContextData(hashMapOf("passengerCohorts" to pax.first, "totalPassengers" to pax.second))
        trackEvent(eventName)
    }

    fun trackPreviousFlight(eventName: Pair<String, String>, searchId: Int) {
        setContextData(hashMapOf("previousFlight" to searchId))
        trackEvent(eventName)
    }

    /**
     * No context data is set here; only the event is tracked.
     */
    fun trackSimpleEvent(eventName: Pair<String, String>) {
        trackEvent(eventName)
    }
}
