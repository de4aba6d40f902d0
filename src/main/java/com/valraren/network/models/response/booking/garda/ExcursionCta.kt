/*
 * Call-to-action content for an excursion: target, title, subtitle and image strings.
 */
package com.valraren.network.models.response.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All four fields are non-null with no defaults.
 */
data class ExcursionCta(
    @param:JsonProperty("target") val target: String,
    @param:JsonProperty("title") val title: String,
    @param:JsonProperty("subtitle") val subtitle: String,
    @param:JsonProperty("image") val image: String
)
