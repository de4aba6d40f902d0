/*
 * Latitude and longitude pair stored as plain doubles, with no range checks.
 */
package com.valraren.tda.components.flight.model.inner

data class Geolocation(
    val latitude: Double,
    val longitude: Double
)
