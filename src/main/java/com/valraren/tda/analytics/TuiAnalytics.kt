package com.valraren.tda.analytics

object TuiAnalytics {

    /**
     * Null until assigned, so callers must allow for a missing tracker.
     */
    var tracker: AnalyticsTracker? = null
}
