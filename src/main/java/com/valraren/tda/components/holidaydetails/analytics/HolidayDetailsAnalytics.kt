/*
 * Sends holiday-details analytics through the BaseAnalytics helpers. Screen methods report a fixed
 * screen name. Event methods first call setContextData with a small map and then trackEvent with a
 * constant from AnalyticNames. The four CTA tap methods share HOLIDAY_DETAILS_TAPS and differ only
 * in the holidayDetailsCta value, so reports must read that key to tell them apart.
 */
package com.valraren.tda.components.holidaydetails.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

class HolidayDetailsAnalytics : BaseAnalytics() {

    fun trackSocialShare(expanded: Boolean) {
        // true maps to "expanded" and false to "collapsed", and the result is sent as iconLocation
        // alongside shareObject "holiday".
        val iconLocation = if (expanded) {
            "expanded"
        } else {
            "collapsed"
        }
        setContextData(
            mapOf(
                "shareObject" to "holiday",
                "iconLocation" to iconLocation
            )
        )
        trackEvent(AnalyticNames.EVENT_SOCIAL_SHARE)
    }

    /**
     * The only event method here that sets no context data before tracking.
     */
    fun trackHeaderView() {
        trackEvent(AnalyticNames.HOLIDAY_DETAILS_HEADER)
    }

    /**
     * The caller's string is passed unchanged as holidayDetailsInfo.
     */
    fun trackExpandInfo(expandedInfo: String) {
        setContextData(
            mapOf(
                "holidayDetailsInfo" to expandedInfo
            )
        )
        trackEvent(AnalyticNames.HOLIDAY_DETAILS_EXPAND)
    }

    fun trackFacilitiesTap() {
        setContextData(
            mapOf(
                "holidayDetailsCta" to "Facilities"
            )
        )
        trackEvent(AnalyticNames.HOLIDAY_DETAILS_TAPS)
    }

    fun trackFacilitiesScreen() {
        trackScreenView("holiday_details_facilities")
    }

    fun trackDetailsScreen() {
        trackScreenView("holiday_details")
    }

    fun trackLocationTap() {
        setContextData(
            mapOf(
                "holidayDetailsCta" to "Location & Map"
            )
        )
        trackEvent(AnalyticNames.HOLIDAY_DETAILS_TAPS)
    }

    fun trackLocationScreen() {
        trackScreenView("holiday_details_location")
    }

    fun trackPersonaliseTap() {
        setContextData(
            mapOf(
                "holidayDetailsCta" to "Personalise holiday"
            )
        )
        trackEvent(AnalyticNames.HOLIDAY_DETAILS_TAPS)
    }

    fun trackPriceBreakdownTap() {
        setContextData(
            mapOf(
                "holidayDetailsCta" to "Price breakdown"
            )
        )
        trackEvent(AnalyticNames.HOLIDAY_DETAILS_TAPS)
    }

    fun trackRoomScreen() {
        trackScreenView("holiday_details_room")
    }

    /**
     * roomType is sent as given; for example, an argument of "Deluxe" becomes
     * holidayDetailsRoomType = "Deluxe".
     */
    fun trackRoomTypeView(roomType: String) {
        setContextData(
            mapOf(
                "holidayDetailsRoomType" to roomType
            )
        )
        trackEvent(AnalyticNames.HOLIDAY_DETAILS_ROOM_TYPE_VIEW)
    }

    companion object
}
