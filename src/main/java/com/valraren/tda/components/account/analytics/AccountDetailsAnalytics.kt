/*
 * Tracks logout intent and newsletter opt-in or opt-out. Each method sets context data and event
 * dimensions before it calls trackEvent.
 */
package com.valraren.tda.components.account.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class AccountDetailsAnalytics : BaseAnalytics() {

    fun trackLogout() {
        setContextData(hashMapOf())
        setAdobeEventDimensions(
            eventCategory = "logout",
            eventAction = "intent",
            eventLabel = null
        )
        trackEvent(AnalyticNames.EVENT_LOGOUT)
    }

    fun trackNewsletter(newsletterAction: Boolean) {
        // One string serves as both the context value and the event action. true gives "opt_in"
        // and false gives "opt_out".
        val optValue = if (newsletterAction) "opt_in" else "opt_out"
        setContextData(hashMapOf("newsletterOption" to optValue))
        setAdobeEventDimensions(
            eventCategory = "newsletter",
            eventAction = optValue,
            eventLabel = null
        )
        trackEvent(AnalyticNames.EVENT_NEWSLETTER)
    }
}
