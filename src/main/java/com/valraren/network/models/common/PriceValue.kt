/*
 * Per-person and total prices from JSON; either is null when absent.
 */
package com.valraren.network.models.common

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceValue(
    @JsonProperty("perPerson") val perPerson: Float? = null,
    @JsonProperty("total") val total: Float? = null
)
