package com.valraren.network.models.response.common.currency

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Models class for Currency.
 *
 * @property code Defines the currency code
 * @property symbol Defines the currency symbol
 * @property position Defines the position of the currency symbol in relation to the price amount
 * @property locale The currency locale
 */
data class Currency(
    @JsonProperty("code", required = true) val code: String,
    @JsonProperty("symbol", required = true) val symbol: String,
    @JsonProperty("position", required = true) val position: String,
    @JsonProperty("locale") val locale: String?
)
