/*
 * Holds one stop-over read from JSON.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields are optional, so an empty object gives null id and stop.
 */
data class StopOver(
    @JsonProperty(value = "id")
    val id: String? = null,

    @JsonProperty(value = "stop")
    val stop: String? = null
)
