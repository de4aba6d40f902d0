/*
 * Binds one booking summary from JSON and exposes it as BaseBookingInformation, deriving the
 * interface's reference and its epoch-millisecond start and end times from the reservation code
 * and the dates.
 */
package com.valraren.network.models.response.booking.summary

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.auth.BaseBookingInformation
import java.util.Date

/**
 * Unknown keys are ignored, and every property except packageType declares a Kotlin default, with
 * both dates defaulting to the time the object is built.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BookingSummary(

    @JsonProperty("reservationCode")
    override val reservationCode: String = "",

    @JsonProperty("brand")
    val brand: String = "",

    @JsonProperty("userName")
    val userName: String = "",

    @JsonProperty("startDate")
    val startDate: Date = Date(),

    @JsonProperty("endDate")
    val endDate: Date = Date(),

    @JsonProperty("passengers")
    val passengers: List<Passenger> = ArrayList(),

    @JsonProperty("productSummaries")
    val productSummaries: List<ProductSummary>? = null,

    @JsonProperty("imageType")
    val imageType: String = "",

    @JsonProperty("destination")
    val destination: List<String>? = null,

    @JsonProperty("includeInHighlights")
    override val includeInHighlights: Boolean = true,

    @JsonProperty("packageType")
    val packageType: String?,

    @JsonProperty("unsupported")
    val unsupported: Unsupported? = null
) : BaseBookingInformation {
    /**
     * Alias of reservationCode, recomputed on each read.
     */
    override val bookingReference: String
        get() = reservationCode

    /**
     * Milliseconds since the epoch, so a date one second after the epoch reads 1000.
     */
    override val startDateTime: Long
        get() = startDate.time

    /**
     * Same conversion, applied to endDate.
     */
    override val endDateTime: Long
        get() = endDate.time
}
