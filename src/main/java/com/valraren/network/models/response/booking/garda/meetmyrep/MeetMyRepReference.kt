/*
 * Maps a reference entry into three non-null strings, read from the "id", "name" and "type" keys.
 */
package com.valraren.network.models.response.booking.garda.meetmyrep

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetMyRepReference(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("type")
    val type: String,
)
