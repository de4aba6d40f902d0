/*
 * Holds the screen's two steps; fromOrdinal maps a stored ordinal back, returning default for null
 * or unmatched values.
 */
package com.valraren.tda.components.retrievebooking.presenter

enum class RetrieveBookingUIState {
    BookingReference,
    RetrieveBooking;

    companion object {
        fun fromOrdinal(ordinal: Int?, default: RetrieveBookingUIState): RetrieveBookingUIState {
            return values().find { it.ordinal == ordinal } ?: default
        }
    }
}
