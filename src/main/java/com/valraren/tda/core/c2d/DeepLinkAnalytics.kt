/*
 * Tracks a deep-link event after setting the campaign name as context data for it.
 */
package com.valraren.tda.core.c2d

import androidx.core.util.Pair
import com.valraren.tda.analytics.BaseAnalytics

class DeepLinkAnalytics: BaseAnalytics() {

    fun trackDeepLink(eventName: Pair<String?, String?>, campaign: String) {
        setContextData(mapOf("campaignName" to campaign))
        trackEvent(eventName)
    }
}
