/*
 * Sends preference analytics: each event method first replaces the inherited contextData map with
 * its values, then calls the BaseAnalytics track method, so the data is set before tracking.
 */
package com.valraren.tda.components.preferences.analytics

import androidx.core.util.Pair
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class PreferenceAnalytics : BaseAnalytics() {

    fun trackEvent(
        eventName: Pair<String?, String?>,
        params: Map<String, String>
    ) {
        // A fresh map drops values left from any earlier call; an empty params map leaves
        // contextData empty.
        contextData = HashMap()
        contextData?.putAll(params)

        trackEvent(
            eventName
        )
    }

    /**
     * country selected
     */
    fun trackCountrySelected(
        selectedCountryForUserCentricMarket: String?,
        selectedCountry: String
    ) {
        // The first value may be null, and it is put into the map as it is.
        contextData = hashMapOf(
            "countrySelected" to selectedCountryForUserCentricMarket,
            "searchCountry" to selectedCountry
        )
        trackEvent(
            AnalyticNames.EVENT_PREFERENCES_COUNTRY_SELECTION
        )
    }

    fun trackScreen() {
        trackScreenView("preference_settings")
    }
}
