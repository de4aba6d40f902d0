/*
 * Reports a widget tap to analytics: the given value is stored as context data first, then the
 * banner-tap event is tracked.
 */
package com.valraren.tda.widgets.countdown.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

internal class CountdownAnalytics : BaseAnalytics() {

    fun trackWidgetTap(value: String) {
        setContextData(mapOf<String, Any>(
            CONTEXT_WIDGET_TAP to value
        ))
        trackEvent(AnalyticNames.Events.WIDGET_BANNER_TAP)
    }

    companion object {
        /**
         * Context-data key under which each tap value is sent.
         */
        private const val CONTEXT_WIDGET_TAP = "widgetTap"
    }
}
