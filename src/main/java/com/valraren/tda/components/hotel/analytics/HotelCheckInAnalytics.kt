/*
 * Records hotel check-in analytics. It sends screen views for the check-in, guest details and
 * submission screens. It also sends events whose context data describe personal-detail edits,
 * submission outcomes, restarts or retries, and the form sections shown. Each event pair holds
 * only a name, with a null second element.
 */
package com.valraren.tda.components.hotel.analytics

import androidx.core.util.Pair
import com.valraren.tda.analytics.BaseAnalytics

@Suppress("unused")
class HotelCheckInAnalytics : BaseAnalytics() {

    @Suppress("unused")
    object Key
    object Value

    object ScreenName {
        const val HOTEL_CHECKIN = "hotel_check_in"
        const val HOTEL_CHECKIN_GUEST_DETAILS = "hotel_guest_details"
        const val HOTEL_CHECKIN_SUBMISSION = "hotel_check_in_submission"
    }

    object Event {
        val viewEvent: Pair<String, String?> =
            Pair("hotelCheckinView", null)
        val detailsEvent: Pair<String, String?> =
            Pair("hotelCheckinDetails", null)
        val completeEvent: Pair<String, String?> =
            Pair("hotelCheckinComplete", null)
        val retryEvent: Pair<String, String?> =
            Pair("hotelCheckinRetry", null)
    }

    /**
     * The status string, not the enum name, is sent as the hotelCheckinSubmit value.
     */
    enum class CheckInStatus(val status: String) {
        SUCCESSFUL(status = "checkin_successful"),
        CANNOT_PROCESS(status = "cannot_process"),
        RESERVATION_CANCELLED(status = "reservation_cancelled")
    }

    fun trackSubmissionScreen() {
        trackScreenView(ScreenName.HOTEL_CHECKIN_SUBMISSION)
    }

    fun trackEditPersonalDetails() {
        setContextData(
            hashMapOf(
                "edit_personal_details" to
                    "edit_personal_details"
            )
        )
        // Editing personal details reuses the view event, and only its context data tells it
        // apart.
        trackEvent(Event.viewEvent)
    }

    fun trackCheckInSubmit(checkInStatus: CheckInStatus, pax: Int? = null) {
        setContextData(hashMapOf("hotelCheckinSubmit" to checkInStatus.status))
        // When pax is null, hotelCheckinPax is left out. Otherwise it is put into contextData
        // after setContextData, next to the submit status.
        pax?.let {
            contextData?.put("hotelCheckinPax", it.toString())
        }
        trackEvent(Event.completeEvent)
    }

    fun trackCheckInRestart() {
        setContextData(hashMapOf("hotelCheckinError" to "hotel_checkin_restart"))
        // Restart and retry share retryEvent and differ only in the hotelCheckinError value.
        trackEvent(Event.retryEvent)
    }

    fun trackCheckInRetry() {
        setContextData(hashMapOf("hotelCheckinError" to "hotel_checkin_retry"))
        trackEvent(Event.retryEvent)
    }

    fun trackGuestDetailsScreen() {
        trackScreenView(ScreenName.HOTEL_CHECKIN_GUEST_DETAILS)
    }

    fun trackCheckInScreen() {
        trackScreenView(ScreenName.HOTEL_CHECKIN)
    }

    /**
     * Joins the label of each section id with "|". For example, "hotel_checkin_form_details" and
     * "hotel_checkin_form_traveldoc" give "details|travel_documents". An empty list gives an empty
     * string.
     */
    fun trackSections(sectionNames: List<String>) {
        setContextData(
            hashMapOf(
                "hotelCheckinSections" to sectionNames.map {
                    // An id missing from sectionLabels maps to null, which joinToString writes as
                    // "null".
                    sectionLabels[it]
                }.joinToString(separator = "|")
            )
        )
        trackEvent(Event.detailsEvent)
    }

    companion object {
        // Form section identifiers mapped to their analytics labels
        private val sectionLabels = hashMapOf(
            "hotel_checkin_form_nameaddress" to "name_address",
            "hotel_checkin_form_details" to "details",
            "hotel_checkin_form_traveldoc" to "travel_documents",
            "hotel_checkin_form_vehicledetails" to "vehicle_details",
            "hotel_checkin_form_furtherdetails" to "further_details"
        )
    }
}
