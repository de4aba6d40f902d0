/*
 * Carrier data for a leg: a non-null code, with optional text and icon.
 */
package com.valraren.tda.components.flight.model.inner

data class FlightLegCarrier(
    val code: String,
    val text: String?,
    val icon: String?
)
