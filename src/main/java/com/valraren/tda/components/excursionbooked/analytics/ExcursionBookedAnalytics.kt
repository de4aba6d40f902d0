/*
 * Sends analytics for the booked excursion screen. Each public tracker either records a screen
 * view or sets one key-value pair as context data and then fires a named event. In every event
 * tracker the context data is set before trackEvent. The short trackers only choose a value and
 * delegate to trackDetailsCta or trackContactCta.
 */
package com.valraren.tda.components.excursionbooked.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.analytics.TripSwitcherSource

class ExcursionBookedAnalytics : BaseAnalytics() {

    companion object {
        private const val DATA_LAYER_VALUE_CANCEL_BOOKING = "cancel_booking"
        private const val DATA_LAYER_KEY_DETAILS_CTA = "excursionDetailsCta"
        private const val DATA_LAYER_VALUE_DOWNLOAD_TICKET = "download_ticket"
        private const val DATA_LAYER_VALUE_EMAIL = "email"
        private const val DATA_LAYER_VALUE_PHONE = "phone"
        private const val DATA_LAYER_KEY_CONTACT_CTA = "excursionBookingInfo"
        private const val DATA_LAYER_SWITCHER_POSITION = "switchPosition"
        private const val EXCURSION_BOOKING_DETAILS_SCREEN = "excursion_booking_details"
    }

    fun trackCancelBooking() = trackDetailsCta(DATA_LAYER_VALUE_CANCEL_BOOKING)

    fun trackBookingDetails() = trackScreenView(EXCURSION_BOOKING_DETAILS_SCREEN)

    /**
     * The switcher source's source value goes under the switchPosition key for the
     * EXCURSION_BOOKED_SWITCH event.
     */
    fun trackSwitcherChange(switcherSource: TripSwitcherSource) {
        setContextData(
            mapOf(
                DATA_LAYER_SWITCHER_POSITION to switcherSource.source,
            )
        )
        trackEvent(AnalyticNames.Events.EXCURSION_BOOKED_SWITCH)
    }

    /**
     * Both cancel and download-ticket go through here under one key and one event, told apart only
     * by the value. Callers may also pass any other string.
     */
    fun trackDetailsCta(dataLayerValue: String) {
        setContextData(
            mapOf(
                DATA_LAYER_KEY_DETAILS_CTA to dataLayerValue
            )
        )
        trackEvent(AnalyticNames.Events.EXCURSION_BOOKED_DETAILS)
    }

    /**
     * Email and phone contacts share this path, differing only in the value stored under the
     * booking-info key.
     */
    fun trackContactCta(dataLayerValue: String) {
        setContextData(
            mapOf(
                DATA_LAYER_KEY_CONTACT_CTA to dataLayerValue
            )
        )
        trackEvent(AnalyticNames.Events.EXCURSION_BOOKED_CONTACT)
    }

    fun trackDownloadTicket() = trackDetailsCta(DATA_LAYER_VALUE_DOWNLOAD_TICKET)

    fun trackContactByEmail() = trackContactCta(DATA_LAYER_VALUE_EMAIL)

    fun trackContactByPhone() = trackContactCta(DATA_LAYER_VALUE_PHONE)
}
