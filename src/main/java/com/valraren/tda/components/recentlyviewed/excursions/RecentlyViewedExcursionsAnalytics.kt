/*
 * Sends the excursion recent-search event, with the excursion name and its list position set as
 * context data.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

object RecentlyViewedExcursionsAnalytics : BaseAnalytics() {

    fun trackRecentSearch(name : String, position: Int) {
        val data = hashMapOf<String, Any?>(
            "excursionName" to name,
            "searchPosition" to position
        )
        contextData = data
        trackEvent(AnalyticNames.Events.EXCURSION_RECENT_SEARCH)
    }

}
