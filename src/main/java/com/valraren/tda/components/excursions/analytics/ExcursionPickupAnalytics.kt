/*
 * Reports pickup-point screen views and pickup choices through BaseAnalytics; a choice sets its
 * context data first and then fires the pickup-tab event.
 */
package com.valraren.tda.components.excursions.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class ExcursionPickupAnalytics : BaseAnalytics() {

    fun trackPickupPointView(){
        trackScreenView("excursion_pickup_point")
    }

    fun trackPickupSelection(
        excursionPickupOption: Int,
        excursionPickupPoint: String,
    ) {
        // An option of 0 is reported as hotels and any other value, such as 1 or 2, as
        // pickup_points; the point name is sent unchanged.
        setContextData(
            hashMapOf(
                "excursionPickupOption" to if (excursionPickupOption == 0) "hotels" else "pickup_points",
                "excursionPickupPoint" to excursionPickupPoint,
            )
        )
        trackEvent(AnalyticNames.Events.EXCURSION_SEARCH_PICKUP_TAB)
    }
}
