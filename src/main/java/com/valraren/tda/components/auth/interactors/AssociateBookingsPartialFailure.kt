/*
 * Booking-association error that lists the booking IDs to retry and, separately, the IDs that
 * failed. The failed list defaults to empty.
 */
package com.valraren.tda.components.auth.interactors

data class AssociateBookingsPartialFailure(
    val bookingIdsToRetry: List<String>,
    val failedBookingIds: List<String> = emptyList(),
    override val message: String? = null,
    override val cause: Throwable? = null
) : Throwable(message, cause)
