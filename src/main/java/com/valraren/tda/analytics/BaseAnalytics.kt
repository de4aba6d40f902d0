package com.valraren.tda.analytics

import androidx.core.util.Pair
import com.adjust.sdk.Adjust
import com.valraren.tda.core.utils.AccountType
import java.util.Date
import java.util.HashMap

open class BaseAnalytics {
    var contextData: HashMap<String, Any?>? = null
    var adobeEventDimensions: Map<String, Any?>? = null
    var dateRange: String? = null

    fun addAdjustCampaign(contextData: HashMap<String, Any?>?) {
        // The campaign is written only when Adjust has an attribution and the map is non-null. It
        // overwrites any earlier adjustCampaignName.
        Adjust.getAttribution()?.let { attribution ->
            contextData?.put("adjustCampaignName", attribution.network)
        }
    }

    fun getTracker(): AnalyticsTracker? {
        return TuiAnalytics.getTracker()
    }

    /**
     * Replaces the context data sent with the next events by a copy of the given map.
     */
    fun setContextData(data: Map<String, Any?>) {
        contextData = HashMap(data)
    }

    fun setAdobeEventDimensions(eventCategory: String, eventAction: String?, eventLabel: Any?) {
        // Replaces the previous dimensions: eVar149 to eVar151 hold category, action and label,
        // and the last two may be null.
        adobeEventDimensions = object : HashMap<String, Any?>() {
            init {
                put("eVar149", eventCategory)
                put("eVar150", eventAction)
                put("eVar151", eventLabel)
            }
        }
    }

    fun setUserProperty(userProperty: String, value: Any) {
        getTracker()?.setUserProperty(userProperty, value)
    }

    fun setTrackedDates(currentDate: Date, startDate: Date?, endDate: Date?) {
        dateRange = TrackedUserProperties.Builder.computeHolidayStatus(
            currentDate,
            startDate,
            endDate
        )
    }

    /**
     * events pairs the event name sent with the context data (first) and the Adobe event name
     * (second); callers name the argument `events`.
     */
    fun trackEvent(events: Pair<out String?, out String?>) {
        // The map is created on demand and is never cleared, so keys from an earlier event are
        // sent again unless contextData is replaced.
        if (contextData == null) {
            contextData = hashMapOf()
        }
        addAdjustCampaign(contextData)
        // Without a tracker nothing is sent, but the campaign has already been added to
        // contextData.
        getTracker()?.let {
            it.trackEvent(events.first, contextData)
            // An empty map is sent when no dimensions are set. Set dimensions persist across later
            // events.
            it.trackAdobeEvent(events.second, adobeEventDimensions ?: hashMapOf())
        }
    }

    fun trackScreenView(screenName: String) {
        getTracker()?.sendScreenView(screenName)
    }

    fun trackScreen(screenName: String, trackedUserProperties: TrackedUserProperties) {
        // The path defaults to the screen name.
        trackScreenWithPath(screenName, trackedUserProperties, screenName)
    }

    fun trackScreenWithPath(
        screenName: String,
        trackedUserProperties: TrackedUserProperties,
        path: String
    ) {
        addAdjustCampaign(trackedUserProperties.getProps())
        getTracker()?.sendScreen(screenName, trackedUserProperties, path)
    }

    companion object {
        /**
         * The user type sent with screen views: the kind of account the market signs in with, as
         * the auth manager registered with TuiAnalytics at start reports it. Reading it before
         * that registration fails.
         */
        val userType: String
            get() = when (checkNotNull(TuiAnalytics.getMarketResolver()) { "TuiAnalytics.setMarketResolver has not been called" }.accountType) {
                AccountType.GIGYA -> "group_customer_account"
                AccountType.USER_CENTRIC -> "login"
                AccountType.BOOKING_CENTRIC -> "booking"
            }
    }
}
