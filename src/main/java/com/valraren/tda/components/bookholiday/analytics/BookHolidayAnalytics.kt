/*
 * Sends analytics for the book-holiday screens through the inherited BaseAnalytics calls. Screen
 * views are sent directly. Each tap event first puts its own key-value map into context data with
 * setContextData, then fires a named event from AnalyticNames.
 */
package com.valraren.tda.components.bookholiday.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.components.bookholiday.uimodels.InspirationLinkUIModel
import com.valraren.tda.components.bookholiday.uimodels.InspirationLinkUIModel.Link

class BookHolidayAnalytics: BaseAnalytics() {

    fun trackScreen(screenName: String){
        trackScreenView(screenName)
    }

    /**
     * The tab's icon name and position go into context data as searchIcon and iconPosition.
     */
    fun trackTabSelection(tabPos: Int, tabIcon: String){
        val mapOfData = hashMapOf(
            "searchIcon" to tabIcon,
            "iconPosition" to tabPos,
        )
        setContextData(mapOfData)
        trackEvent(AnalyticNames.BOOK_A_HOLIDAY_TABS_SELECTION)
    }

    /**
     * The web variant adds a _web suffix to the icon name, so tabIcon "hotels" is sent as
     * "hotels_web".
     */
    fun trackWebCta(tabPos: Int, tabIcon: String){
        val mapOfData = hashMapOf(
            "searchPreWeb" to "${tabIcon}_web",
            "iconPosition" to tabPos,
        )
        setContextData(mapOfData)
        trackEvent(AnalyticNames.BOOK_A_HOLIDAY_TABS_WEB_CTA)
    }

    fun trackInspirationalScreen() {
        trackScreenView("inspirational_screen")
        trackEvent(AnalyticNames.EVENT_INSPIRATION_USER)
    }

    /**
     * Link.NONE and a null link both give an empty label, so the two cases cannot be told apart in
     * the event.
     */
    fun trackInspirationTap(linkType: InspirationLinkUIModel.Link?, hasData: Boolean) {
        val inspirationalLabel = when (linkType) {
            Link.PHONE -> "Phone"
            Link.MAIL -> "E-mail"
            Link.MAP -> "Location"
            Link.WEB -> "Website"
            Link.NONE -> ""
            null -> ""
        }

        // hasData true reports "Correct" and false reports "Error".
        val inspirationalApi = if(hasData) "Correct" else "Error"

        val mapData = hashMapOf(
            "inspirationalLabel" to inspirationalLabel,
            "inspirationalApi" to inspirationalApi,
        )
        setContextData(mapData)
        trackEvent(AnalyticNames.EVENT_INSPIRATION_TAP)
    }
}
