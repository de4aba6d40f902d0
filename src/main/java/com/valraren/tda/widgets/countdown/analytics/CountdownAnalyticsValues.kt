/*
 * Four named analytics values, each holding a lowercase string form of its constant name.
 */
package com.valraren.tda.widgets.countdown.analytics

internal enum class CountdownAnalyticsValues(val value: String) {
    COUNTDOWN("countdown"),
    WEATHER("weather"),
    LATEST_OFFERS("latest_offers"),
    THINGS_TO_DO("things_to_do")
}
