/*
 * Holds one subsection of a holiday configuration, built from JSON by Jackson through constructor
 * parameters; only key and title are required, and every other field falls back to null.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON keys transfer and flight fill the plural transfers and flights lists, because the
 * annotation, not the Kotlin name, sets each key.
 */
data class Subsection(
    @param:JsonProperty("buttonText")
    val buttonText: String? = null,
    @param:JsonProperty("description")
    val description: String? = null,
    @param:JsonProperty("key", required = true)
    val key: String,
    @param:JsonProperty("title", required = true)
    val title: String,
    @param:JsonProperty("priority")
    val priority: Int? = null,
    @param:JsonProperty("rooms")
    val rooms: List<Room>? = null,
    @param:JsonProperty("boards")
    val boards: List<Board>? = null,
    @param:JsonProperty("transfer")
    val transfers: List<Transfer>? = null,
    @param:JsonProperty("seats")
    val seats: List<Seat>? = null,
    @param:JsonProperty("luggage")
    val luggage: List<Luggage>? = null,
    @param:JsonProperty("flight")
    val flights: List<Flight>? = null,
    @param:JsonProperty("priceBreakDown")
    val priceBreakDown: List<PriceBreakDown>? = null,
    @param:JsonProperty("priceBreakDownInfo")
    val priceBreakDownInfo: PriceBreakDownInfo? = null,
)
