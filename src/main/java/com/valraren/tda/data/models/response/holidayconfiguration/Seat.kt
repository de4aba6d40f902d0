/*
 * Jackson maps JSON fields to a seat; paxAssignment is nullable and defaults to null.
 */
package com.valraren.tda.data.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

data class Seat(
    @JsonProperty("code") val code: String,
    @JsonProperty("seatClass") val seatClass: String,
    @JsonProperty("paxAssignment") val paxAssignment: MutableList<String>? = null
)
