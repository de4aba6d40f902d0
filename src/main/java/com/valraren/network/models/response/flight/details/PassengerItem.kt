/*
 * Title and text pair from JSON; Jackson rejects input missing either key.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class PassengerItem(
    @JsonProperty("title", required = true) val title: String,
    @JsonProperty("text", required = true) val text: String
)
