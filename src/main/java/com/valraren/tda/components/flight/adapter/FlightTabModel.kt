/*
 * As a data class, tabs with equal title, flightId and bookingRef compare equal.
 */
package com.valraren.tda.components.flight.adapter

data class FlightTabModel(
    val title: String = "",
    val flightId: String,
    val bookingRef: String
)
