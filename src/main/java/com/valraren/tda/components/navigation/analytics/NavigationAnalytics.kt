/*
 * Reports a bottom-navigation tap by first setting the tapped element's label as context data,
 * then tracking the event.
 */
package com.valraren.tda.components.navigation.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class NavigationAnalytics : BaseAnalytics() {
    fun trackGlobalElement(analyticsLabel: String) {
        setContextData(mapOf("globalElement" to analyticsLabel))
        trackEvent(AnalyticNames.EVENT_BOTTOM_NAVIGATION)
    }
}
