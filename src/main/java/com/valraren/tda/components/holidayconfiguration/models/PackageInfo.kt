/*
 * Holds one holiday package's identity, destination, travellers, departure and optional hotel,
 * board, room and flight selections as JSON-mapped fields. Every value is a String or a list of
 * Strings, including adult and children.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Eight properties have no default and must be given when the object is built. The optional ones
 * default to null, so readers must handle missing children, hotel ids, promo code, board, rooms
 * and flights.
 */
data class PackageInfo(
    @JsonProperty("name") val name: String,
    @JsonProperty("packageId") val packageId: String,
    @JsonProperty("location") val location: String,
    @JsonProperty("duration") val duration: String,
    @JsonProperty("adult") val adult: String,
    @JsonProperty("children") val children: String? = null,
    @JsonProperty("holidayConfigSessionId") val holidayConfigSessionId: String? = null,
    @JsonProperty("hotelCmdId") val hotelCmdId: String? = null,
    @JsonProperty("hotelLocalId") val hotelLocalId: String? = null,
    @JsonProperty("promoCode") val promoCode: String? = null,
    @JsonProperty("departureDate") val departureDate: String,
    @JsonProperty("departureIsoDate") val departureIsoDate: String,
    @JsonProperty("board") val board: String? = null,
    @JsonProperty("rooms") val rooms: List<String>? = null,
    @JsonProperty("departureFlights") val departureFlights: List<String>? = null,
    @JsonProperty("comeBackFlights") val comeBackFlights: List<String>? = null,
    @JsonProperty("image") val image: String
)
