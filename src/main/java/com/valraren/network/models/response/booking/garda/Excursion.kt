/*
 * Pairs an excursion id with its call-to-action.
 */
package com.valraren.network.models.response.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields are nullable with no defaults.
 */
data class Excursion(
    @param:JsonProperty("id") val id: String?,
    @param:JsonProperty("cta") val cta: ExcursionCta?
)
