/*
 * Jackson JSON model pairing a paxId with a type; both are marked required.
 */
package com.valraren.network.models.common

import com.fasterxml.jackson.annotation.JsonProperty

data class AssignedPax(
    @JsonProperty(value = "paxId", required = true) val paxId: String,
    @JsonProperty(value = "type", required = true) val type: String
)
