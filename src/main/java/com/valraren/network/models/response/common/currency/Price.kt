package com.valraren.network.models.response.common.currency

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Models class for the Price item.
 *
 * @property paxType Defines the type of the passenger for which the price is applicable
 * @property price Represents the amount that should be paid by the specified passenger type.
 */
data class Price(
    @JsonProperty("paxType", required = true) val paxType: PaxType,
    @JsonProperty("price", required = true) val price: String
)
