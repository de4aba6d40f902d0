/*
 * Holds one room entry read from JSON by Jackson, with three fields marked required and two
 * optional ones that stay null when absent.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key cta fills ctaTypeEnabled, and roomIndex is kept as a String, not a number.
 */
data class Room(
    @JsonProperty(value = "id", required = true)
    val id: String,

    @JsonProperty(value = "title", required = true)
    val title: String,

    @JsonProperty(value = "roomIndex", required = true)
    val roomIndex: String,

    @JsonProperty(value = "nextPriceDescription")
    val nextPriceDescription: String? = null,

    @JsonProperty(value = "cta")
    val ctaTypeEnabled: Boolean? = null
)
