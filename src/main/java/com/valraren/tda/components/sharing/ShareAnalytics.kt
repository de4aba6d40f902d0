/*
 * Tracks a social share event after replacing the inherited context data with a single shareObject
 * entry holding the share action.
 */
package com.valraren.tda.components.sharing

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

internal object ShareAnalytics : BaseAnalytics() {

    fun trackShare(shareAction: String) {
        contextData = hashMapOf("shareObject" to shareAction)
        trackEvent(AnalyticNames.EVENT_SOCIAL_SHARE)
    }
}
