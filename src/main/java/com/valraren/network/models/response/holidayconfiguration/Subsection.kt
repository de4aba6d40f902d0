/*
 * Holds one subsection of a holiday configuration read from JSON by Jackson; only key and title
 * are marked required, and each other field, including every list of options, defaults to null
 * when absent.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON keys transfer and flight map to the plural properties transfers and flights.
 */
data class Subsection(
    @JsonProperty("buttonText")
    val buttonText: String? = null,
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty("key", required = true)
    val key: String,
    @JsonProperty("title", required = true)
    val title: String,
    @JsonProperty("priority")
    val priority: Int? = null,
    @JsonProperty("rooms")
    val rooms: List<Room>? = null,
    @JsonProperty("boards")
    val boards: List<Board>? = null,
    @JsonProperty("transfer")
    val transfers: List<Transfer>? = null,
    @JsonProperty("seats")
    val seats: List<Seat>? = null,
    @JsonProperty("luggage")
    val luggage: List<Luggage>? = null,
    @JsonProperty("flight")
    val flights: List<Flight>? = null,
    @JsonProperty("priceBreakDown")
    val priceBreakDown: List<PriceBreakDown>? = null,
    @JsonProperty("priceBreakDownInfo")
    val priceBreakDownInfo: PriceBreakDownInfo? = null
)
