/*
 * Call-to-action read from JSON, with a non-null target and a nullable title.
 */
package com.valraren.network.models.response.tripdashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class CtaResponse(
    @JsonProperty("title") val title: String?,
    @JsonProperty("target") val target: String
)
