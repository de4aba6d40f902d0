/*
 * Contract for clearing session data tied to one booking reference.
 */
package com.valraren.tda.data.auth

interface SessionCleaner {

    fun clearBookingSession(bookingReference: String)
}
