package com.valraren.network.models.response.customeraccount

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.auth.BaseBookingInformation

/**
 * One booking summary of a customer account (MBaaS account bookings call). A booking of an
 * unsupported package type carries its reason in unsupported instead of details. As with the
 * app's CustomerAccountBooking, its booking reference is the reservation code and a missing date
 * counts as 0.
 */
data class CustomerAccountBookingResponse(
    @JsonProperty("reservationCode") override val reservationCode: String = "",
    @JsonProperty("packageType") val packageType: String? = null,
    @JsonProperty("gardaReference") val gardaReference: String? = null,
    @JsonProperty("bookingDetails") val bookingDetails: BookingDetailsResponse? = null,
    @JsonProperty("unsupported") val unsupported: UnsupportedResponse? = null,
    @JsonProperty("includeInHighlights") override val includeInHighlights: Boolean = true
) : BaseBookingInformation {

    @get:JsonIgnore
    override val bookingReference: String
        get() = reservationCode

    @get:JsonIgnore
    override val startDateTime: Long
        get() = bookingDetails?.startDate?.time ?: 0L

    @get:JsonIgnore
    override val endDateTime: Long
        get() = bookingDetails?.endDate?.time ?: 0L
}
