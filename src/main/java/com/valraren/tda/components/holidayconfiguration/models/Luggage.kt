/*
 * Jackson model of a luggage option; code and title are required, and the other fields default to
 * null when absent.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key cta is bound to ctaTypeEnabled, unlike FlightLeg, which reads ctaTypeEnabled under
 * its own name.
 */
data class Luggage(
    @param:JsonProperty("code", required = true)
    val code: String,
    @param:JsonProperty("description")
    val description: String? = null,
    @param:JsonProperty("title", required = true)
    val title: String,
    @param:JsonProperty("nextPriceDescription")
    val nextPriceDescription: String? = null,
    @param:JsonProperty("cta")
    val ctaTypeEnabled: Boolean? = null
)
