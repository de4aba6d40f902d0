/*
 * Holds one holiday package read from JSON by Jackson, with each property bound to a JSON key by
 * @JsonProperty. Name, ids, location, duration, adults, departure dates and image are marked
 * required, and every other property defaults to null when its key is absent.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Counts, durations and dates all stay strings, so nothing is parsed here. The JSON key
 * returnFlights fills comeBackFlights, so renaming that property leaves the key unchanged.
 */
data class PackageInfo(
    @JsonProperty(
        required = true,
        value = "name"
    ) val name: String,
    @JsonProperty(
        required = true,
        value = "packageId"
    ) val packageId: String,
    @JsonProperty(
        required = true,
        value = "location"
    ) val location: String,
    @JsonProperty(
        required = true,
        value = "duration"
    ) val duration: String,
    @JsonProperty(
        required = true,
        value = "adult"
    ) val adult: String,
    @JsonProperty(
        value = "children"
    ) val children: String? = null,
    @JsonProperty("holidayConfigSessionId") val holidayConfigSessionId: String? = null,
    @JsonProperty("hotelCmdId") val hotelCmdId : String? = null,
    @JsonProperty("hotelLocalId") val hotelLocalId : String? = null,
    @JsonProperty("promoCode") val promoCode : String? = null,
    @JsonProperty(required = true, value = "departureDate") val departureDate: String,
    @JsonProperty(required = true, value = "departureIsoDate") val departureIsoDate: String,
    @JsonProperty("board") val board: String? = null,
    @JsonProperty("rooms") val rooms: List<String>? = null,
    @JsonProperty("departureFlights") val departureFlights: List<String>? = null,
    @JsonProperty("returnFlights") val comeBackFlights: List<String>? = null,
    @JsonProperty(required = true, value = "image") val image: String
)
