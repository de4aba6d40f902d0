/*
 * Describes one stopover on a flight option, where the id and the stop value can each be absent
 * and then default to null.
 */
package com.valraren.network.models.response.holidayconfiguration.flight.options

import com.fasterxml.jackson.annotation.JsonProperty

data class StopOver(

    @JsonProperty(value = "id")
    val id: String? = null,

    @JsonProperty(value = "stop")
    val stop: String? = null
)
