/*
 * Banner text read by Jackson: title is non-nullable, while subtitle is nullable and defaults to
 * null.
 */
package com.valraren.network.models.response.checkin.availability

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelCheckInBanner(
    @JsonProperty(value = "title") val title: String,
    @JsonProperty(value = "subtitle") val subtitle: String? = null,
)
