/*
 * Tracks a booked-ancillary screen view whose name AnalyticNames derives from the given, possibly
 * null, screen name.
 */
package com.valraren.tda.components.holidaysummary.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class ProductAnalytics : BaseAnalytics() {

    fun trackBookedAncillary(screenName: String?) {
        trackScreenView(AnalyticNames.getBookedAncillary(screenName))
    }
}
