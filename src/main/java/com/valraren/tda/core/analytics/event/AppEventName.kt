/*
 * Analytics event names; value supplies, for example, ScreenOpened's default eventName.
 */
package com.valraren.tda.core.analytics.event

enum class AppEventName(val value: String) {
    AppStart("AppStart"),
    ScreenOpened("ScreenOpened")

}
