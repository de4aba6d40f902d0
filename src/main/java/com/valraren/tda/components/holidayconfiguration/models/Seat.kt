/*
 * Carries one seat option read from JSON, with code, description, seatClass and title marked
 * required and the other three fields optional.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The optional flag is bound to the upper-case JSON key CTA, while Room reads lower-case cta for
 * its field of the same name.
 */
data class Seat(
    @JsonProperty(value = "classDescription")
    val classDescription: String? = null,
    @JsonProperty(value = "code", required = true)
    val code: String,
    @JsonProperty(value = "description", required = true)
    val description: String,
    @JsonProperty(value = "seatClass", required = true)
    val seatClass: String,
    @JsonProperty(value = "title", required = true)
    val title: String,
    @JsonProperty(value = "nextPriceDescription")
    val nextPriceDescription: String? = null,
    @JsonProperty(value = "CTA")
    val ctaTypeEnabled: Boolean? = null
)
