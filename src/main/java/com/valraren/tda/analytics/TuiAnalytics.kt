package com.valraren.tda.analytics

import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver

object TuiAnalytics {

    /**
     * Null until assigned, so callers must allow for a missing tracker.
     */
    private var tracker: AnalyticsTracker? = null

    /**
     * The auth manager's view of the market's account type (AuthManagerImpl), assigned at start
     * next to the tracker; BaseAnalytics.userType reads it.
     */
    private var marketResolver: RuntimeMarketResolver? = null

    fun getTracker(): AnalyticsTracker? = tracker

    fun setTracker(tracker: AnalyticsTracker?) {
        this.tracker = tracker
    }

    fun getMarketResolver(): RuntimeMarketResolver? = marketResolver

    fun setMarketResolver(marketResolver: RuntimeMarketResolver?) {
        this.marketResolver = marketResolver
    }
}
