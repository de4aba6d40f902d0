/*
 * Null-safe helpers that pick one booking out of a Garda response by reservation code and read its
 * sections. They also derive an active or cancelled status from the booking status held in the
 * error details.
 */
package com.valraren.tda.data.models.api.booking

import com.valraren.network.models.response.booking.documents.Document
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.network.models.response.booking.garda.information.ImportantInformation
import com.valraren.network.models.response.booking.garda.weather.Weather
import com.valraren.network.models.response.common.error.ErrorDetails
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.Status

const val CONFIRMED_BOOKING = "CONFIRMED"
const val CANCELLED_BOOKING = "CANCELLED"

/**
 * Empty when there is no Garda, no booking with this reservation code, or no cyrovia on it.
 */
fun Garda?.cyrovia(reservationCode: String?): List<Ancillary> = this?.booking(reservationCode)
    ?.ancillary
    .orEmpty()

/**
 * Matches with ==, so a null code finds a booking whose code is also null, and with duplicate
 * codes the first booking wins.
 */
fun Garda?.booking(reservationCode: String?): Booking? = this?.bookings
    ?.firstOrNull { it.reservationCode == reservationCode }
/**
 * Built from the first booking only, whatever its reservation code; no Garda or an empty list
 * gives BookingIdentifier.EMPTY.
 */
fun Garda?.bookingIdentifier(): BookingIdentifier = this?.bookings
    ?.firstOrNull()
    ?.let {
        BookingIdentifier(
            bookingReference = bookingRef,
            reservationCode = it.reservationCode
        )
    } ?: BookingIdentifier.EMPTY

fun Garda?.contactUs(reservationCode: String?): ContactUs? = this?.booking(reservationCode)
    ?.contactUs

fun Garda?.documents(reservationCode: String?): List<Document> = this?.booking(reservationCode)
    ?.documents
    .orEmpty()

fun Garda?.importantInformation(reservationCode: String?): ImportantInformation? =
    this?.booking(reservationCode)?.importantInformation

fun Garda?.weather(reservationCode: String?): List<Weather> = this?.booking(reservationCode)
    ?.weathers
    .orEmpty()

/**
 * Status comes from the booking's error details, so a booking with no error is never cancelled.
 */
fun Booking.isCancelled(): Boolean = error
    ?.errorDetails
    ?.bookingStatus
    .statusFromString() == Status.CANCELLED

fun Booking?.status() = this
    ?.error
    ?.errorDetails
    .status()

fun ErrorDetails?.status() = this
    ?.bookingStatus
    .statusFromString()

/**
 * Exact, case-sensitive match: only "CANCELLED" gives CANCELLED, while null, "cancelled" or
 * "CONFIRMED" all give ACTIVE.
 */
private fun String?.statusFromString() = when (this) {
    CANCELLED_BOOKING -> Status.CANCELLED
    else -> Status.ACTIVE
}
