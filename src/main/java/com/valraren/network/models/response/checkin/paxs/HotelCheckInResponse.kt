/*
 * Jackson-mapped top-level check-in response carrying a title, optional subtitle, description and
 * country-code map, plus the guest list and a call to action.
 */
package com.valraren.network.models.response.checkin.paxs

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

/**
 * Only title, guests and cta have no default values.
 */
data class HotelCheckInResponse(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("subtitle")
    val subtitle: String? = null,
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty("countryCodes")
    val countryCodes: Map<String, String>? = null,
    @JsonProperty("guests")
    val guests: List<HotelCheckInGuest>,
    @JsonProperty("cta")
    val cta: CallToAction
)
