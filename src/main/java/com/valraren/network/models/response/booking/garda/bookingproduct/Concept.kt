/*
 * Pairs a non-null id with an optional name, both read from JSON.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class Concept(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("name")
    val name: String? = null
)
