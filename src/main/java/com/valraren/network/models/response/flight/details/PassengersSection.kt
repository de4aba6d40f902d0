/*
 * Titled list of Passenger entries from JSON; Jackson fails if either key is absent.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class PassengersSection(
    @JsonProperty("title", required = true) val title: String,
    @JsonProperty("passengers", required = true) val passengers: List<Passenger>
)
