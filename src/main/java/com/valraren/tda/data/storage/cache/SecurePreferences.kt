/*
 * Declares a store for the current Session, which can be set, read or cleared. It also covers a
 * secure token and per-booking flags keyed by booking reference or reservation code.
 */
package com.valraren.tda.data.storage.cache

import com.valraren.tda.data.auth.Session

interface SecurePreferences {
    fun hasBookingReference(bookingReference: String?): Boolean
    val session: Session?
    fun setSession(session: Session)

    fun clearSession()

    fun getSecureToken(): String

    fun isBookingActive(bookingReference: String?): Boolean
    fun setTrainTicketGroup(reservationCode: String?, hasTrainTicketGroup: Boolean)
    fun setTrainTicketGenerated(reservationCode: String?, trainTicketIsGenerated: Boolean)
}
