package com.valraren.tda.data.models.response.excursion

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Limits on the party an excursion can be configured for, stored as JSON with the interface
 * elements.
 */
data class ExcursionConfigurationPartyCompositionRules(
    @JsonProperty("minPax") val minPax: Int = 1,
    @JsonProperty("maxPax") val maxPax: Int = Int.MAX_VALUE
)
