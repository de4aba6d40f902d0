/*
 * Jackson maps a product for a slot, identified by productId and holderCode, with its type, price
 * and purchase bounds.
 */
package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * minBuy and maxBuy are required Ints; default is a nullable Boolean, so null stays distinct from
 * false.
 */
data class MeltemexProductForSlot(

    @JsonProperty("holderCode")
    val holderCode: String,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("type")
    val type: String,

    @JsonProperty("default")
    val default: Boolean?,

    @JsonProperty("productId")
    val productId: String,

    @JsonProperty("minBuy")
    val minBuy: Int,

    @JsonProperty("maxBuy")
    val maxBuy: Int,

    @JsonProperty("price")
    val price: MeltemexPrice
)
