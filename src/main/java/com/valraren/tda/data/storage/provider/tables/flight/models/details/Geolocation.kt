package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An airport's position as stored with the flight details; both defaults give a no-argument
 * constructor for reading the stored JSON back.
 */
data class Geolocation(
    @JsonProperty("latitude") val latitude: Double = 0.0,
    @JsonProperty("longitude") val longitude: Double = 0.0,
)
