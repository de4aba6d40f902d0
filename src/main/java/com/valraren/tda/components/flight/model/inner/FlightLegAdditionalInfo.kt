/*
 * Immutable titled text entry held in a flight leg's additional-info list.
 */
package com.valraren.tda.components.flight.model.inner

data class FlightLegAdditionalInfo(
    val id: String,
    val title: String,
    val text: String
)
