/*
 * Wraps the required list of priced lines that forms a breakdown.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceBreakDown(
    @JsonProperty("prices", required = true) val prices: List<Price>
)
