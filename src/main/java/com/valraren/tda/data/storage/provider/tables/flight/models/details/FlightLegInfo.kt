/*
 * Jackson-mapped record of a scheduled time, an optional actual time and airport details.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * If scheduledTime is not passed, it defaults to the moment of construction.
 */
data class FlightLegInfo(
    @JsonProperty("scheduledTime") val scheduledTime: Date = Date(),
    @JsonProperty("actualTime") val actualTime: Date? = null,
    @JsonProperty("airportDetails") val airportDetails: AirportDetails = AirportDetails()
)
