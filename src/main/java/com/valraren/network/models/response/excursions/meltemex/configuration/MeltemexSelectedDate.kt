package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The date the configuration is for, with the groups of time slots offered on it.
 */
data class MeltemexSelectedDate(
    @JsonProperty("isoDate")
    val isoDate: String,
    @JsonProperty("groups")
    val groups: List<MeltemexGroup>
)
