/*
 * Sends the home-card analytics events for carousel clicks and card clicks. Each method replaces
 * the shared contextData with a new map, sets the event dimensions, and then fires its event.
 */
package com.valraren.tda.components.highlights.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

object HighlightsAnalytics : BaseAnalytics() {

    fun trackHomeCardCarouselClick(
        homecardType: String?,
        homecardTitle: String,
        clickOptionType: String) {
        contextData = hashMapOf(
            "homecardCarouselName" to homecardTitle,
            "homecardCarouselType" to clickOptionType)
        // The card title goes in both the first and third argument, while trackHomeCardClick puts
        // the literal "homecards" first.
        setAdobeEventDimensions(homecardTitle, homecardType, homecardTitle)
        trackEvent(AnalyticNames.EVENT_HOME_CARD_CAROUSEL)
    }

    fun trackHomeCardClick(
        homecardType: String?,
        homecardTitle: String
    ) {
        contextData = hashMapOf("homecards" to homecardType)
        setAdobeEventDimensions("homecards", homecardType, homecardTitle)
        trackEvent(AnalyticNames.EVENT_HOME_CARDS)
    }
}
