/*
 * One message entry; every field may be null.
 */
package com.valraren.network.models.response.booking.garda.messages

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * type and icon stay raw strings, so unknown values pass through unchecked.
 */
data class MessageSection(
    @JsonProperty("id")
    val id: String?,

    @JsonProperty("type")
    val type: String?,

    @JsonProperty("description")
    val description: String?,

    @JsonProperty("icon")
    val icon: String?,
)
