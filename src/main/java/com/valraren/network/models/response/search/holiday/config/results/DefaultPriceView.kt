package com.valraren.network.models.response.search.holiday.config.results

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Which price the results show by default: per person or total. Both flags may be absent.
 */
data class DefaultPriceView(
    @JsonProperty("isPerPerson") val isPerPerson: Boolean? = null,
    @JsonProperty("isTotal") val isTotal: Boolean? = null
)
