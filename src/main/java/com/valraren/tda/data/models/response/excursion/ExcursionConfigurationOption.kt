package com.valraren.tda.data.models.response.excursion

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One bookable option of an excursion configuration date, stored as JSON beside its option code.
 */
data class ExcursionConfigurationOption(
    @JsonProperty("code") val code: String = "",
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("priceRanges") val priceRanges: List<ExcursionConfigurationPriceRange>? = null
)
