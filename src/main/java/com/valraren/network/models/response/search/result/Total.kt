/*
 * Holds a search result's price totals, read from JSON by Jackson with each key bound to the
 * property of the same name.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so any key missing from the JSON leaves its property null.
 */
class Total(
    @JsonProperty("price")
    val price: Float? = null,

    @JsonProperty("previousPrice")
    val previousPrice: Float? = null,

    @JsonProperty("earlyBirdPriceText")
    val earlyBirdPriceText: String? = null,

    @JsonProperty("discountText")
    val discountText: String? = null,

    @JsonProperty("depositAmount")
    val depositAmount: Float? = null,

    @JsonProperty("discountAmount")
    val discountAmount: String? = null
)
