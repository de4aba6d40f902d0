/*
 * Reports the more-tabs panel as a screen view, and a chosen page as an event that carries its
 * title in context data.
 */
package com.valraren.tda.components.search.more.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class SearchMoreTabAnalytics : BaseAnalytics() {

    fun trackMoreTabsPanel() {
        trackScreenView(screenName = "more_tabs_panel")
    }

    fun trackMoreTabsPage(title: String) {
        setContextData(mapOf("moreTapsOption" to title))
        trackEvent(AnalyticNames.EVENT_MORE_TABS_PAGE)
    }
}
