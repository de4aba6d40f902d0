/*
 * Sends screen-view events for the landing and detail screens. Both public methods go through
 * track, which builds user-property dimensions from the context and the given params.
 */
package com.valraren.tda.components.importantinformation.analytics

import android.content.Context
import com.valraren.tda.analytics.TrackedUserProperties
import com.valraren.tda.analytics.TuiAnalytics

class ImportantInfoAnalytics(private val context: Context) {

    private companion object {
        const val DETAIL_SCREEN = "important_information_detail"
        const val LANDING_SCREEN = "important_information_landing"
    }

    fun trackDetail(params: Map<String, String>) {
        track(DETAIL_SCREEN, params)
    }

    fun trackLanding(params: Map<String, String>) {
        track(LANDING_SCREEN, params)
    }

    private fun track(screenName: String, params: Map<String, String>) {
        val dimensions = TrackedUserProperties.Builder(context, params)
        // When getTracker returns null, nothing is sent; the screen name is also passed as the
        // final argument.
        TuiAnalytics.getTracker()?.sendScreen(screenName, dimensions.build(), screenName)
    }
}
