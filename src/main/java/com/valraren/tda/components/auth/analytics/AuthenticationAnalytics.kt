/*
 * Sends authentication analytics events through BaseAnalytics. Each tracking method first gives
 * the inherited contextData a new map, then may set event dimensions, and then calls trackEvent.
 * Because the map is replaced on every call, values from one event are not carried into the next.
 */
package com.valraren.tda.components.auth.analytics

import android.content.Context
import androidx.core.util.Pair
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.data.storage.cache.SessionRepository

class AuthenticationAnalytics(
    context: Context,
    private val sessionRepository: SessionRepository
) : BaseAnalytics() {

    companion object {
        const val ADD_A_BOOKING = "add_a_booking"
    }

    fun trackAddBooking(
        eventName: Pair<String?, String?>,
        addBookingResult: String,
        bookingReference: String?
    ) {
        // A null booking reference is sent as an empty string, so the key is always present.
        contextData = hashMapOf(
            "returnCode" to addBookingResult,
            "bookingReference" to (bookingReference ?: "")
        )
        setAdobeEventDimensions(ADD_A_BOOKING, "confirm", addBookingResult)
        trackEvent(eventName)
    }

    fun trackWithParams(
        eventName: Pair<String?, String?>,
        params: Map<String, String?>
    ) {
        // A new map is assigned before params are copied in, so only these params go with the
        // event, including any null values.
        contextData = HashMap()
        contextData?.putAll(params)
        trackEvent(eventName)
    }

    fun trackLogin(eventName: Pair<String?, String?>, eventAction: String) {
        contextData = HashMap()
        setAdobeEventDimensions("login", eventAction, null)
        trackEvent(eventName)
    }

    fun trackLoginAcceptance(
        eventName: Pair<String?, String?>,
        addBookingResult: String
    ) {
        contextData = hashMapOf(
            "loginAcceptance" to addBookingResult
        )
        trackEvent(eventName)
    }

    fun trackScreen(screenName: String) {
        trackScreenView(screenName)
    }
}
