package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One price figure (used for both the per-person and the total price): the amount, the deposit,
 * the struck-through previous price and an early-bird text. Every field may be absent.
 */
data class PerPerson(
    @JsonProperty("price") val price: Float? = null,
    @JsonProperty("depositAmount") val depositAmount: Float? = null,
    @JsonProperty("previousPrice") val previousPrice: Double? = null,
    @JsonProperty("earlyBirdPriceText") val earlyBirdPriceText: String? = null
)
