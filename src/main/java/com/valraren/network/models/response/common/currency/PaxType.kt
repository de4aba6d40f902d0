package com.valraren.network.models.response.common.currency

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Models class for the Passenger type.
 *
 * @property type Defines the type of the passenger
 */
data class PaxType(
    @JsonProperty("type", required = true) val type: String
)
