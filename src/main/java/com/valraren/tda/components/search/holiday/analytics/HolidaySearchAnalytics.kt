/*
 * Records holiday-search interactions for analytics on top of BaseAnalytics. Nearly every method
 * first hands setContextData a small key/value map and then calls trackEvent, always in that
 * order. trackBrowseScreen instead builds user properties from the app context and sends a screen
 * hit with a "browse:holiday:" path. The class is open, and the date-picker analytics subclass
 * reuses trackCustomSearch to send its own key.
 */
package com.valraren.tda.components.search.holiday.analytics

import androidx.core.util.Pair
import app.core.system.providers.ContextProvider
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.analytics.TrackedUserProperties
import com.valraren.tda.core.di.context.ContextProviderModule

open class HolidaySearchAnalytics : BaseAnalytics() {

    /**
     * The context provider is fetched lazily, on first access, and then kept; in this class only
     * trackBrowseScreen reads it.
     */
    val dimensions: ContextProvider by lazy {
        ContextProviderModule.provideContext()
    }

    fun trackSearchPosition(
        eventName: Pair<String, String>,
        airportPosition: Int
    ) {
        // The list position is sent as an Int value under "searchPosition", not as a string.
        setContextData(hashMapOf("searchPosition" to airportPosition))
        trackEvent(eventName)
    }

    fun trackAirportSearch(
        eventName: Pair<String, String>,
        airportCode: String,
        airportName: String
    ) {
        // Besides the airport code and name, a constant "holiday_search" flag is added so this
        // event can be told apart from other airport events.
        setContextData(
            hashMapOf(
                "regionFromAirport" to airportCode,
                "airportFrom" to airportName,
                "holiday_search" to "holiday_search"
            )
        )
        trackEvent(eventName)
    }

    fun trackFlyingFrom(eventName: Pair<String, String>) {
        setContextData(
            hashMapOf(
                "flying_from_hol" to "flying_from_hol"
            )
        )
        trackEvent(eventName)
    }

    /**
     * The caller picks the data-layer key, so one method covers any single key/value event; for
     * example, the date picker passes "packageDate" with a formatted date.
     */
    fun trackCustomSearch(
        eventName: Pair<String, String>,
        dataLayerName: String,
        value: String,
    ) {
        setContextData(
            hashMapOf(dataLayerName to value)
        )
        trackEvent(eventName)
    }

    /**
     * Uses the same "previousHoliday" key as trackRecentlySearched; only the event constant
     * differs.
     */
    fun trackPreviousSearch(searchId: Int) {
        setContextData(
            hashMapOf(
                "previousHoliday" to searchId
            )
        )
        trackEvent(AnalyticNames.EVENT_HOLIDAY_SEARCH_PREVIOUS_SEARCH)
    }

    fun trackBrowseScreen(
        screenName: String
    ) {
        // The hit map starts empty, so the built properties carry only what the builder derives
        // from the context.
        val hitMap = HashMap<String, String>()
        val clientDetail = TrackedUserProperties.Builder(
            dimensions.getContext(),
            hitMap
        ).build()
        val eventPath = "browse:holiday:"
        trackScreenWithPath(screenName, clientDetail, eventPath)
    }

    fun trackNearbyAirport(
        eventName: Pair<String, String>,
        airportName: String
    ) {
        setContextData(
            hashMapOf(
                "airportNearby" to airportName,
                "holiday_nearby" to "holiday_nearby"
            )
        )
        trackEvent(eventName)
    }

    /**
     * The pair is split so that first goes to "packagePassengerCohorts" and second to
     * "totalPassengers"; for example, a second value of 3 sends totalPassengers=3.
     */
    fun trackPaxCohorts(
        eventName: Pair<String, String>,
        pax: Pair<String, Int>
    ) {
        setContextData(
            hashMapOf(
                "packagePassengerCohorts" to pax.first,
                "totalPassengers" to pax.second
            )
        )
        trackEvent(eventName)
    }

    fun trackRecentlySearched(searchId: Int) {
        setContextData(
            hashMapOf(
                "previousHoliday" to searchId
            )
        )
        trackEvent(AnalyticNames.EVENT_RECENTLY_VIEWED_SEARCH)
    }

    fun trackDestinationSearch(
        eventName: Pair<String, String>,
        destinations: String,
        searchType: String
    ) {
        // The destination string and the search type travel together in one map, so both are set
        // before the single event fires.
        setContextData(
            hashMapOf(
                "regionTo" to destinations,
                "destinationSearchType" to searchType,
            )
        )
        trackEvent(eventName)
    }

    companion object
}
