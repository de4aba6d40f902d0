/*
 * Reports itinerary events through BaseAnalytics. Each event method sets its context data just
 * before the matching trackEvent call. The holiday summary screen is tracked with user properties
 * built from the Context and the given parameter map.
 */
package com.valraren.tda.components.holidaysummary.analytics

import android.content.Context

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.analytics.TrackedUserProperties

class ItineraryAnalytics(
    private val context: Context,
) : BaseAnalytics() {

    fun trackExcursionBanner() {
        setContextData(mapOf("excursion_banner" to "excursion_banner"))
        trackEvent(AnalyticNames.EVENT_CROSS_SELL_EXCURSIONS)
    }

    fun trackPickUpTimes(daysTillDeparture: Int) {
        // The day count is put in as a raw Int value, while the banner event uses a fixed string
        // value.
        setContextData(mapOf("daysFromDeparture" to daysTillDeparture))
        trackEvent(AnalyticNames.EVENT_PICK_UP_TIMES)
    }

    fun trackHolidaySummary(params: Map<String, String>) {
        // The builder is created and built on every call, so the properties always reflect the
        // params passed this time.
        val userPropertyBuilder = TrackedUserProperties.Builder(context, params)
        val userProperties = userPropertyBuilder.build()
        trackScreenWithPath(
            "holiday_summary",
            userProperties,
            "holiday_summary"
        )
    }

}
