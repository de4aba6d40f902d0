/*
 * Describes one priced line with display text, numeric amount and category.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * subPrice nests further Price lines, so one line can carry its own breakdown.
 */
data class Price(
    @JsonProperty("priceText", required = true) val priceText: String,
    @JsonProperty("price", required = true) val price: Double,
    @JsonProperty("subPrice") val subPrice: List<Price>? = null,
    @JsonProperty("type", required = true) val type: PriceType
)
