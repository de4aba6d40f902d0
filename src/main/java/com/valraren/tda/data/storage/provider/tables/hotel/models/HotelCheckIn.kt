package com.valraren.tda.data.storage.provider.tables.hotel.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.tda.data.models.generic.CallToAction

/**
 * CheckIn entity.
 */
data class HotelCheckIn(
    @JsonProperty("title")
    val title: String,

    @JsonProperty("subtitle")
    val subtitle: String? = null,

    @JsonProperty("description")
    val description: String? = null,

    @JsonProperty("countryCodes")
    val countryCodes: Map<String, String>? = null,

    @JsonProperty("guests")
    val guests: List<Guest>,

    @JsonProperty("cta")
    val cta: CallToAction
)
