/*
 * Single shared instance that records an excursion date submission. It attaches both halves of a
 * string pair as context data, then fires the date-submit event.
 */
package com.valraren.tda.components.search.excursion.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

object ExcursionDateSelectionAnalytics : BaseAnalytics() {

    /**
     * The pair's first value goes under the selection key and its second under the selected key.
     * Context is set before trackEvent fires.
     */
    fun trackDateSelection(selectionPair: Pair<String, String>) {
        setContextData(
            hashMapOf(
                "excursionDateSelection" to selectionPair.first,
                "excursionDateSelected" to selectionPair.second
            )
        )
        trackEvent(AnalyticNames.EVENT_EXCURSION_DATE_SUBMIT)
    }
}
