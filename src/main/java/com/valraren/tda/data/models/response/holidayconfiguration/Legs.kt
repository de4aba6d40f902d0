/*
 * Holds optional seats and luggage for a leg; with NON_NULL, Jackson leaves either field out of
 * written JSON when it is null.
 */
package com.valraren.tda.data.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class Legs(
    @JsonProperty("seats") val seats: List<Seat>? = null,
    @JsonProperty("luggage") val luggage: Luggage? = null,
)
