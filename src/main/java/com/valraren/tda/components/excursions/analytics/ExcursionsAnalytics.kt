/*
 * Records excursion search, detail, passenger, sharing and shortlist interactions through
 * BaseAnalytics, and also serves as the date-picker and picker analytics. Most methods put a small
 * map of context values in place with setContextData and then fire a named event with trackEvent,
 * in that order; trackConfirmationError fires with no context of its own. trackScreen forwards to
 * trackScreenView. The picker and date hooks from the two interfaces accept calls but record
 * nothing.
 */
package com.valraren.tda.components.excursions.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.components.meltemex.data.ExcursionPickerSelectionIdentifier

class ExcursionsAnalytics : BaseAnalytics(),
    ExcursionDatePickerAnalytics,
    ExcursionPickerAnalytics {

    fun trackPaxProgress(buttonTapped: String, cartDetails: String) {
        setContextData(
            hashMapOf(
                "meltemexPaxTap" to buttonTapped,
                "paxDetailsTiles" to cartDetails
            )
        )
        trackEvent(AnalyticNames.Events.MELTEMEX_PAX_PROGRESS)
    }
    /**
     * The boolean becomes yes or no, so false gives excursionsFiltered=no, while the filters
     * string is sent as given, even when no filter is in use.
     */
    fun trackFilters(isUsingFilter: Boolean, filters: String) {
        setContextData(
            hashMapOf(
                "excursionsFiltered" to if (isUsingFilter) "yes" else "no",
                "excursionsFilterUsed" to filters
            )
        )
        trackEvent(AnalyticNames.EVENT_EXCURSION_FILTERS)
    }
    override fun trackScreen(screenName: String) {
        trackScreenView(screenName)
    }

    fun trackViewBooking() {
        setContextData(
            hashMapOf("Excursion view booking\"" to "View Booking")
        )
        trackEvent(AnalyticNames.EVENT_EXCURSION_VIEW_BOOKING)
    }

    /**
     * The count goes into the map as an Int, not text, so 12 results are sent as the number 12
     * next to the isRecommended string.
     */
    fun trackResultsLoaded(numberOfResults: Int, isRecommended: String) {
        setContextData(hashMapOf(
            "excursionSearchResults" to numberOfResults,
            "excursionRecommendation" to isRecommended))
        trackEvent(AnalyticNames.EVENT_EXCURSION_RESULT_LOAD)
    }

    fun trackAvailabilityCheck() {
        setContextData(hashMapOf(
            "excursionCheck" to "Check availability"
        ))
        trackEvent(AnalyticNames.EVENT_EXCURSION_AVAILABILITY)
    }

    fun trackVideoPlay() {
        setContextData(hashMapOf(
            "excursionVideoPlay" to "Video play"
        ))
        trackEvent(AnalyticNames.EVENT_EXCURSION_VIDEO)
    }

    fun trackReadMore() {
        setContextData(hashMapOf(
            "excursionReadExpand" to "Read more"
        ))
        trackEvent(AnalyticNames.EVENT_EXCURSION_READ_MORE)
    }
    fun trackExcursionListView(excursionName: String) {
        setContextData(
            hashMapOf(
                "excursionName" to excursionName
            )
        )
        trackEvent(AnalyticNames.EVENT_EXCURSION_LIST)
    }

    /**
     * The key comes from the companion constant instead of an inline string literal.
     */
    fun trackSort(name: String) {
        setContextData(hashMapOf(
            EXCURSION_SORT to name
        ))
        trackEvent(AnalyticNames.EVENT_EXCURSION_RESULT_SORT)
    }

    /**
     * The numeric error code itself is the context value, not a text form of it.
     */
    @Suppress("MethodOverloading")
    fun trackPaxError(errorCode: Int) {
        setContextData(
            hashMapOf("meltemexErrorCode" to errorCode)
        )
        trackEvent(AnalyticNames.Events.MELTEMEX_PAX_ERROR)
    }

    /**
     * True gives iconLocation=expanded and false gives collapsed, while shareObject is always
     * excursion.
     */
    fun trackSocialShare(expanded: Boolean) {
        val buttonType = if(expanded) "expanded" else "collapsed"
        setContextData(
            hashMapOf("shareObject" to "excursion",
                "iconLocation" to buttonType)
        )
        trackEvent(AnalyticNames.EVENT_SOCIAL_SHARE)
    }

    /**
     * Fires the confirmation-error event without calling setContextData first.
     */
    fun trackConfirmationError() {
        trackEvent(AnalyticNames.EVENT_EXCURSION_CONFIRMATION_ERROR)
    }

    /**
     * Sends a fixed save_excursion_tap entry alongside the caller's value under the second key.
     */
    fun trackSaveExcursion(saveExcursionTapped: String) {
        setContextData(
            hashMapOf(
                "save_excursion_tap" to "save_excursion_tap",
                "saveExcursionTap" to saveExcursionTapped
            )
        )
        trackEvent(AnalyticNames.Events.SHORTLIST_SAVE_EXCURSION)
    }

    fun trackViewSavedExcursions() {
        setContextData(
            hashMapOf("view_saved_excursions" to "view_saved_excursions")
        )
        trackEvent(AnalyticNames.Events.SHORTLIST_VIEW_SAVED_EXCURSION)
    }

    override fun trackPickerSelection(identifier: ExcursionPickerSelectionIdentifier) {
        // Intentionally not tracked.
    }

    override fun trackDateSelection(date: String) {
        // Intentionally not tracked.
    }

    /**
     * Holds the sort key used by trackSort.
     */
    companion object {
        private const val EXCURSION_SORT = "excursionsSort"
    }
}
