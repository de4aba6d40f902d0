/*
 * Reports screen views for two excursion search panels and tap events for search options. Each
 * event call sets context data before it fires its event.
 */
package com.valraren.tda.components.search.excursion.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class ExcursionSearchAnalytics : BaseAnalytics() {
    fun trackSearchPanel() {
        trackScreenView("excursion_search_panel")
    }

    fun trackWhereToPanel() {
        trackScreenView("excursion_where_to")
    }

    fun trackSearchOption(excursionSearchOption: String) {
        setContextData(
            hashMapOf(
                "excursionSearchOption" to excursionSearchOption
            )
        )
        trackEvent(AnalyticNames.Events.EXCURSION_SEARCH_SELECTION)
    }

    /**
     * When the option is null, only the type key is sent; the location key is left out rather than
     * sent with a null value.
     */
    fun trackWhereTo(excursionSearchType: String, excursionSearchOption: String?) {
        if (excursionSearchOption == null) {
            setContextData(
                hashMapOf(
                    "excursionSearchType" to excursionSearchType
                )
            )
        } else {
            setContextData(
                hashMapOf(
                    "excursionSearchType" to excursionSearchType,
                    "excursionSearchLocation" to excursionSearchOption
                )
            )
        }
        trackEvent(AnalyticNames.Events.EXCURSION_SEARCH_WHERE_TO)
    }

    /**
     * The context value is fixed and the same as its key, so every call sends identical data with
     * the shortlist event.
     */
    fun trackSavedExcursions() {
        setContextData(hashMapOf("saved_excursions" to "saved_excursions"))
        trackEvent(AnalyticNames.Events.SHORTLIST_EXCURSION_SHORTLIST)
    }

    /**
     * The tapped item's string is the only context sent with the native call-to-action event.
     */
    fun trackNativeTap(excursionNativeTap: String) {
        setContextData(hashMapOf("excursionNativeTap" to excursionNativeTap))
        trackEvent(AnalyticNames.Events.EXCURSION_SEARCH_NATIVE_CTA)
    }

    companion object
}
