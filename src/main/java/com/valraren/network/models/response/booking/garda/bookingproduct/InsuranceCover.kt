/*
 * Pairs a named insurance cover with its value; both are optional text.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

class InsuranceCover(
    @JsonProperty("name")
    val name: String? = null,
    @JsonProperty("value")
    val value: String? = null,
)
