/*
 * Records boarding-pass screen views: trackLanding and trackDetails each pass a fixed screen name
 * and the caller's parameters to trackScreen, which sends them to the base analytics.
 */
package com.valraren.tda.components.boardingpass.analytics

import android.content.Context
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.analytics.TrackedUserProperties

class BoardingPassAnalytics(val context: Context) : BaseAnalytics() {

    fun trackLanding(params: Map<String, String>) {
        trackScreen("boarding_pass_landing", params)
    }

    fun trackDetails(params: Map<String, String>) {
        trackScreen("boarding_pass_details", params)
    }

    private fun trackScreen(screenName: String, params: Map<String, String>) {
        val builder: TrackedUserProperties.Builder =
            TrackedUserProperties.Builder(this.context, params)
        // The screen name is passed as both the screen and the path, so the two values always
        // match.
        trackScreenWithPath(screenName, builder.build(), screenName)
    }
}
