/*
 * Sends the app-opened event with the A/B source and booking reference, replacing any earlier
 * context data for it.
 */
package com.valraren.tda.activities

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class LauncherAnalytics : BaseAnalytics() {

    fun trackAppOpened(abVersion: String, bookingReference: String) {
        contextData = hashMapOf(
            "aBtestSource" to abVersion,
            "bookingReference" to bookingReference
        )
        trackEvent(AnalyticNames.EVENT_APP_OPENED)
    }

}
