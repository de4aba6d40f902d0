/*
 * Holds one passenger, binding a required name and a required items list of PassengerItem entries.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Passenger(
    @JsonProperty(value = "name", required = true)
    val name: String,
    @JsonProperty(value = "items", required = true)
    val items: List<PassengerItem>
)
