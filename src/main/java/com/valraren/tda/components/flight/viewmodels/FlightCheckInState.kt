/*
 * Check-in phases; parcels elsewhere store them by ordinal, so keep this order.
 */
package com.valraren.tda.components.flight.viewmodels

enum class FlightCheckInState {
    ERROR,
    NO_CONTENT,
    COMPLETE,
    ONGOING,
    OPEN
}
