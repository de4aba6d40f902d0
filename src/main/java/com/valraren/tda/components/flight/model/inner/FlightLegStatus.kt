/*
 * Leg status that pairs an enum code with optional display text.
 */
package com.valraren.tda.components.flight.model.inner

data class FlightLegStatus(
    val code: FlightLegStatusCode,
    val text: String?
)
