/*
 * Holds the display template of a single-select filter, with nullable icon and logo strings.
 */
package com.valraren.network.models.response.common.filters

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key name is read into type.
 */
data class Template(
    @JsonProperty("name")
    val type: String?,
    @JsonProperty("iconSelected")
    val iconSelected: String?,
    @JsonProperty("iconUnselected")
    val iconUnselected: String?,
    @JsonProperty("logo")
    val logo: String?,
)
