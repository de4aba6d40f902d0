/*
 * Jackson-bound description of one flight leg; flightNumber is the only property without a
 * default.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Departure and arrival fall back to default-constructed FlightLegInfo instances and title to an
 * empty string, while the other four properties are null when absent.
 */
data class FlightLeg(
    @JsonProperty("flightNumber") val flightNumber: String,
    @JsonProperty("title") val title: String = "",
    @JsonProperty("departure") val departure: FlightLegInfo = FlightLegInfo(),
    @JsonProperty("arrival") val arrival: FlightLegInfo = FlightLegInfo(),
    @JsonProperty("status") val status: FlightLegStatus? = null,
    @JsonProperty("infoBanner") val infoBanner: FlightLegInfoBanner? = null,
    @JsonProperty("carrier") val carrier: FlightLegCarrier? = null,
    @JsonProperty("additionalInfo") val additionalInfo: List<FlightLegAdditionalInfo>? = null,
)
