/*
 * Reports trip dashboard analytics through the inherited tracking calls: a screen view for the
 * dashboard, plus two events that each set a single context-data entry before firing.
 */
package com.valraren.tda.components.tripdashboard.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.analytics.TripSwitcherSource

class TripDashboardAnalytics : BaseAnalytics() {

    fun trackTripsDashboard() {
        trackScreenView("trips_dashboard")
    }

    fun trackTripSwitcher(tripSwitcherSource: TripSwitcherSource) {
        val contextData = mapOf(
            "switchPosition" to tripSwitcherSource.source
        )

        setContextData(contextData)

        trackEvent(AnalyticNames.EVENT_TRIP_SWITCHER)
    }

    /**
     * target is passed through unchanged as the dashboardElement value, so any string, even an
     * empty one, is reported.
     */
    fun trackDashboardElement(target: String) {
        val contextData = mapOf(
            "dashboardElement" to target
        )

        setContextData(contextData)

        trackEvent(AnalyticNames.EVENT_TRIP_DASHBOARD)
    }
}
