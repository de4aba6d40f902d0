/*
 * Identifies a booking by reference and reservation code, and a lookup string may match either
 * one; empty strings stand for absent values.
 */
package com.valraren.tda.data.auth

import com.valraren.tda.data.auth.marketresolver.Identifier
import com.google.gson.annotations.SerializedName

data class BookingIdentifier(
    @SerializedName("bookingReference")
    val bookingReference: String = "",
    @SerializedName("reservationCode")
    val reservationCode: String = ""
) : Identifier {
    /**
     * Null or empty input never matches, so EMPTY does not match an empty string; otherwise either
     * field may match.
     */
    fun matchesIdentifier(bookingIdentifier: String?): Boolean {
        return !bookingIdentifier.isNullOrEmpty() && (bookingReference == bookingIdentifier || reservationCode == bookingIdentifier)
    }

    fun isEmpty(): Boolean {
        return bookingReference.isEmpty() && reservationCode.isEmpty()
    }

    fun toMap() = mapOf(
        "GARDA_ID" to bookingReference,
        "BOOKING_REF" to reservationCode
    )

    companion object {
        @JvmField
        val EMPTY: BookingIdentifier = BookingIdentifier("", "")

        @JvmStatic
        fun fromNullable(bookingReference: String?, reservationCode: String?): BookingIdentifier {
            // Nulls become empty strings, so fromNullable(null, null) equals EMPTY.
            return BookingIdentifier(bookingReference.orEmpty(), reservationCode.orEmpty())
        }
    }
}
