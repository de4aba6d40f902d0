/*
 * Defaults nested in the configuration: a required base deep-link URL plus adult and non-adult
 * counts, zero when omitted.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightsAndRoutesConfigurationDefault(
    @JsonProperty(value = "baseDeepLinkUrl")
    val baseDeepLinkUrl: String,

    @JsonProperty(value = "adults")
    val adults: Int = 0,

    @JsonProperty(value = "nonAdults")
    val nonAdults: Int = 0
)
