/*
 * Wraps the required list of prices in a price breakdown response.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceBreakDown(
    @JsonProperty(required = true, value = "prices") val prices: List<Price>
)
