/*
 * Names an airport by code and name; its location may be null.
 */
package com.valraren.tda.components.flight.model.inner

data class AirportDetails(
    val code: String,
    val name: String,
    val location: Geolocation?,
)
