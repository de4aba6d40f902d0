/*
 * Reads one checked luggage entry from JSON by code and seat class; the pax assignment list
 * defaults to null.
 */
package com.valraren.tda.data.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

data class CheckInLuggage(
    @JsonProperty("code") val code : String,
    @JsonProperty ("paxAssignment") val paxAssignment: List<String>? = null,
    @JsonProperty("seatClass") val seatClass: String)
