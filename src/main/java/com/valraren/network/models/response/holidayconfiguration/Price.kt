/*
 * Models one priced line of a holiday configuration response, read from JSON by Jackson.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * subPrice holds nested Price objects, so prices can form a tree.
 */
data class Price(
    @JsonProperty(required = true, value = "priceText") val priceText: String,
    @JsonProperty(required = true, value = "price") val price: Double,
    @JsonProperty(value = "subPrice") val subPrice: List<Price>? = null,
    @JsonProperty(required = true, value = "type") val type: String
)
