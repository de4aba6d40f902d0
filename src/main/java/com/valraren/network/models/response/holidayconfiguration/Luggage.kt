/*
 * Describes one luggage option parsed by Jackson, where only code and title must be present.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The call-to-action key is lowercase "cta" here, unlike the "CTA" key in FlightLeg.
 */
data class Luggage(
    @JsonProperty(value = "code", required = true)
    val code: String,
    @JsonProperty(value = "description")
    val description: String? = null,
    @JsonProperty(value = "title", required = true)
    val title: String,
    @JsonProperty(value = "nextPriceDescription")
    val nextPriceDescription: String? = null,
    @JsonProperty(value = "cta")
    val cta: CTAType? = null
)
