/*
 * Maps a seat option of a holiday configuration response, carrying its code, class and descriptive
 * text.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The call-to-action is read from the upper-case key "CTA", unlike Room's "cta"; classDescription,
 * nextPriceDescription and cta default to null when missing.
 */
data class Seat(
    @JsonProperty("classDescription")
    val classDescription: String? = null,

    @JsonProperty(required = true, value = "code")
    val code: String,

    @JsonProperty(required = true, value = "description")
    val description: String,

    @JsonProperty(required = true, value = "seatClass")
    val seatClass: String,

    @JsonProperty(required = true, value = "title")
    val title: String,

    @JsonProperty("nextPriceDescription")
    val nextPriceDescription: String? = null,

    @JsonProperty("CTA")
    val cta: CTAType? = null
)
