/*
 * A ruler block that carries only an optional orientation string.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

data class InterimRuler(
    @JsonProperty("orientation")
    val orientation: String? = null
)
