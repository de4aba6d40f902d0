/*
 * Gathers every settings section under its JSON key, each defaulting to null so an absent section
 * leaves its property null; data class equality then compares all sections.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

/**
 * The root name only applies if the mapper unwraps root values; SettingsResponse reads payload as
 * an ordinary field.
 */
@JsonRootName("payload")
data class SettingsResponsePayload(
    @JsonProperty("flight_checkin")
    val flightCheckInSettings: FlightCheckInSettings? = null,
    @JsonProperty("weblinks")
    val weblinks: Weblinks? = null,
    @JsonProperty("analytics")
    val analytics: AnalyticsWhiteList? = null,
    @JsonProperty("nativeReview")
    val nativeReview: Review? = null,
    @JsonProperty("abTests")
    val abTests: AbTests? = null,
    @JsonProperty("carriers")
    val carriers: List<FlightCarrier>? = null,
    @JsonProperty("shortListing")
    val shortListing: ShortListing? = null,
    @JsonProperty("inFlightEntertainment")
    val inFlightEntertainment: InFlightEntertainment? = null,
    @JsonProperty("geolocation")
    val geolocation: Geolocation? = null
)
