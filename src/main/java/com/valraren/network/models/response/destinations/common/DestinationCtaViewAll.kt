/*
 * Jackson-bound pair of a title and a target, both non-null strings.
 */
package com.valraren.network.models.response.destinations.common

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationCtaViewAll(
    @JsonProperty("title") val title: String,
    @JsonProperty("target") val target: String
)
