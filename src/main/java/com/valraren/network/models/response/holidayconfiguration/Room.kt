/*
 * Maps a room entry of a holiday configuration response onto an immutable value, binding each
 * property to the JSON key named in its annotation.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * id, title and roomIndex are required keys; roomIndex stays a string; price text and cta default
 * to null when omitted.
 */
data class Room(
    @JsonProperty(required = true, value = "id")
    val id: String,

    @JsonProperty(required = true, value = "title")
    val title: String,

    @JsonProperty(required = true, value = "roomIndex")
    val roomIndex: String,

    @JsonProperty("nextPriceDescription")
    val nextPriceDescription: String? = null,

    @JsonProperty("cta")
    val cta: CTAType? = null,

)
