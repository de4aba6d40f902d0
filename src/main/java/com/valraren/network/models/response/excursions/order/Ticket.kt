/*
 * A ticket line with a required quantity and type; quantity stays a string.
 */
package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonProperty

data class Ticket(
    @JsonProperty(value = "quantity", required = true) val quantity: String,
    @JsonProperty(value = "type", required = true) val type: String
)
