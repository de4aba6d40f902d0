package com.valraren.tda.analytics

object TuiAnalytics {

    /**
     * Null until assigned, so callers must allow for a missing tracker.
     */
    private var tracker: AnalyticsTracker? = null

    fun getTracker(): AnalyticsTracker? = tracker

    fun setTracker(tracker: AnalyticsTracker?) {
        this.tracker = tracker
    }
}
