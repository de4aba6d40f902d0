package com.valraren.network.models.response.common.currency

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Models class for the Price Details.
 *
 * @property currency Defines the currency details
 * @property prices List of prices
 */
data class PriceDetails(
    @JsonProperty("currency", required = true) val currency: Currency,
    @JsonProperty("prices", required = true) val prices: List<Price>
)
