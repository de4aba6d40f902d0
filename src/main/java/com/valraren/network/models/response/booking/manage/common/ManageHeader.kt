package com.valraren.network.models.response.booking.manage.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The header of the manage-booking and payments screens: image, title and subtitle, each optional.
 */
data class ManageHeader(
    @JsonProperty("image") val image: String? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("subtitle") val subtitle: String? = null
)
