/*
 * Jackson-mapped name with its list of PassengerItem title/text pairs; neither field is nullable.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Passenger(
    @JsonProperty("name") val name: String,
    @JsonProperty("items") val items: List<PassengerItem>
)
