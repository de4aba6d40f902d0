/*
 * The sink BaseAnalytics forwards to: each event goes to trackEvent with context data and to
 * trackAdobeEvent with Adobe dimensions.
 */
package com.valraren.tda.analytics

interface AnalyticsTracker {
    val isEnabled: Boolean

    fun trackEvent(event: String?, data: Map<String, Any?>?)
    fun trackAdobeEvent(event: String?, data: Map<String, Any?>?)

    fun sendScreenView(screenName: String)
    fun sendScreen(screenName: String, trackedUserProperties: TrackedUserProperties, path: String)

    fun setUserProperty(userProperty: String, value: Any)
}
