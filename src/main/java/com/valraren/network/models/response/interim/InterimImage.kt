/*
 * Landscape and portrait image strings for a header image.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields are non-null with no default, unlike the other interim fields.
 */
data class InterimImage(
    @JsonProperty("landscape")
    val landscape: String,
    @JsonProperty("portrait")
    val portrait: String
)
