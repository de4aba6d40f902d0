/*
 * Envelope whose JSON payload key maps to a single nullable InterimScreen.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

data class InterimScreenResponse(
    @JsonProperty("payload")
    val screens: InterimScreen? = null
)
