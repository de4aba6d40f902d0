/*
 * Records hotel detail analytics on top of BaseAnalytics. Each track method builds a fresh
 * context-data map, passes it to setContextData, sometimes sets Adobe event dimensions, and then
 * fires an event or screen view. The context data and dimensions are always set before the event
 * is fired.
 */
package com.valraren.tda.components.hotel.analytics

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.core.util.Pair
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.analytics.TrackedUserProperties

class HotelAnalytics(private val context: Context) : BaseAnalytics() {
    fun trackPhoneClick() {
        trackContactEvent("Phone")
    }

    fun trackEmailClick() {
        trackContactEvent("E-mail")
    }

    fun trackMapClick() {
        trackContactEvent("Map")
    }

    fun trackCheckInCta(hotelName: String?) {
        val data = HashMap<String, String?>()
        // hotelName may be null, which is why this map allows null values.
        data["hotelName"] = hotelName
        data["accommodationCta"] = "hotel_checkin"
        setContextData(data)
        trackEvent(AnalyticNames.EVENT_ACCOMMODATION_DETAILS)
    }

    fun trackHotelDetails(params: Map<String, String>) {
        val properties: TrackedUserProperties = TrackedUserProperties.Builder(context, params)
            .build()
        // HOTEL_DETAILS is passed both as the screen name and as the path.
        trackScreenWithPath(HOTEL_DETAILS, properties, HOTEL_DETAILS)
    }

    fun trackContactDetails() {
        val data = HashMap<String, String>()
        data["accommodationCta"] = "Hotel contact details"
        setContextData(data)
        setAdobeEventDimensions(
            "accommodation_cta",
            "Hotel contact details",
            null
        )
        trackEvent(AnalyticNames.EVENT_HOTEL_CONTACT_DETAILS)
    }

    fun trackSelectYourRoom() {
        val data = HashMap<String, String>()
        data["selectYourRoom"] = "select_your_room"
        setContextData(data)
        trackEvent(AnalyticNames.EVENT_HOTEL_SELECT_YOUR_ROOM)
    }

    /**
     * The caller supplies the event, while the tab name sent with it comes from tabTag.
     */
    fun trackTabSelection(eventName: Pair<String, String?>, tabTag: Int) {
        val tabName = tabNameFor(tabTag)
        val data = HashMap<String, String>()
        // If tabTag is outside 0 to 3, the empty string from tabNameFor is sent here and as the
        // dimension value.
        data["tabName"] = tabName
        setContextData(data)
        setAdobeEventDimensions(
            "accomodation",
            tabName,
            null
        )
        trackEvent(eventName)
    }

    @VisibleForTesting
    fun tabNameFor(tabTag: Int): String {
        // Maps the tab index to its analytics name, for example 2 gives "facilities".
        return when (tabTag) {
            0 -> "overview"
            1 -> "rooms"
            2 -> "facilities"
            3 -> "location"
            else -> ""
        }
    }

    /**
     * Phone, e-mail and map clicks all fire the same event with the same screen name. They differ
     * only in the action value, such as "Map", which is sent both as context data and as the
     * dimension.
     */
    private fun trackContactEvent(eventAction: String) {
        val data = HashMap<String, String>()
        data["accommodationContactDetails"] = eventAction
        data["screenName"] = HOTEL_DETAILS_CONTACT_TAB
        setContextData(data)
        setAdobeEventDimensions(
            "accommodation_contact",
            eventAction,
            null
        )
        trackEvent(AnalyticNames.EVENT_HOTEL_CONTACT_CTA)
    }

    companion object {
        private const val HOTEL_DETAILS = "hotel_details"
        private const val HOTEL_DETAILS_CONTACT_TAB = "accommodation_details_contact"
    }
}
