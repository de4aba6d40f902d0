/*
 * Turns an interim screen type, fixed at construction, into analytics calls on BaseAnalytics.
 * trackScreen sends a named screen view for the contact, hotel check-in and help-login types,
 * while excursions and click-to-call reach methods with empty bodies. The room check-in event is
 * sent only for the hotel check-in type, and the accommodation call-to-action sets context data
 * and event dimensions before it tracks its event.
 */
package com.valraren.tda.components.interim.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.components.interim.InterimType

class InterimAnalytics(private val interimType: InterimType) : BaseAnalytics() {
    fun trackScreen() {
        when(interimType) {
            InterimType.CONTACT -> trackContactUs()
            InterimType.HOTEL_CHECKIN -> trackHotelCheckin()
            InterimType.HELPLOGIN -> trackHelpAddBooking()
            InterimType.EXCURSIONS -> trackExcursions()
            InterimType.CLICKTOCALL -> trackClickToCall()
            else -> Unit
        }
    }

    private fun trackContactUs() {
        trackScreenView("contact_us")
    }

    private fun trackExcursions() {
    }

    private fun trackClickToCall() {
    }

    private fun trackHelpAddBooking() {
        trackScreenView("help_add_a_booking")
    }

    private fun trackHotelCheckin() {
        trackScreenView("hotel_checkin")
    }

    fun trackRoomCheckInIfHotel(numberOfRooms: Int) {
        if (interimType == InterimType.HOTEL_CHECKIN) {
            eventRoomCheckIn(numberOfRooms)
        }
    }

    private fun eventRoomCheckIn(numberOfRooms: Int) {
        // Anonymous HashMap subclass whose init block adds the single room-count entry, e.g.
        // numberOfRooms mapped to 2.
        setContextData(object : HashMap<String, Any>() {
            init {
                put(NUMBER_OF_ROOMS, numberOfRooms)
            }
        })
        trackEvent(AnalyticNames.EVENT_ROOM_CHECK_IN)
    }

    fun trackAccommodationCta() {
        trackAccommodationContact()
    }

    private fun trackAccommodationContact() {
        // Context data and event dimensions are both set before trackEvent is called for the
        // accommodation details event.
        setContextData(
            hashMapOf(
                ACCOMMODATION_CTA to CONTACT_US_TITLE,
                SCREEN_NAME_KEY to "accommodation_details_contact"
            )
        )
        setAdobeEventDimensions("Accommodation Details", CONTACT_US_TITLE, null)
        trackEvent(AnalyticNames.EVENT_ACCOMMODATION_DETAILS)
    }

    companion object {
        private const val CONTACT_US_TITLE = "Contact Us"
        private const val SCREEN_NAME_KEY = "screenName"
        private const val ACCOMMODATION_CTA = "accommodationCta"
        private const val NUMBER_OF_ROOMS = "numberOfRooms"
    }
}
