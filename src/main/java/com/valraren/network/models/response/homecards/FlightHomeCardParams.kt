/*
 * Holds the flight details shown on a flight home card, each read by Jackson from the JSON key of
 * the same name. Every field is a nullable string that defaults to null, so a key missing from the
 * response simply leaves its field null.
 */
package com.valraren.network.models.response.homecards

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.Params

/**
 * Dates, times and multiLeg are kept as the raw strings received, including departureDateTime
 * alongside the separate date and time; this class does no parsing or checking, so the code that
 * reads these fields must handle their format.
 */
data class FlightHomeCardParams(
    @JsonProperty("productName")
    val productName: String? = null,
    @JsonProperty("departureAirportCode")
    val departureAirportCode: String? = null,
    @JsonProperty("departureAirportName")
    val departureAirportName: String? = null,
    @JsonProperty("arrivalAirportCode")
    val arrivalAirportCode: String? = null,
    @JsonProperty("arrivalAirportName")
    val arrivalAirportName: String? = null,
    @JsonProperty("route")
    val route: String? = null,
    @JsonProperty("flightNumber")
    val flightNumber: String? = null,
    @JsonProperty("carrierName")
    val carrierName: String? = null,
    @JsonProperty("departureDateTime")
    val departureDateTime: String? = null,
    @JsonProperty("departureDate")
    val departureDate: String? = null,
    @JsonProperty("departureTime")
    val departureTime: String? = null,
    @JsonProperty("arrivalTime")
    val arrivalTime: String? = null,
    @JsonProperty("checkInText")
    val checkInText: String? = null,
    @JsonProperty("mbpText")
    val mbpText: String? = null,
    @JsonProperty("multiLeg")
    val multiLeg: String? = null,
): Params()
