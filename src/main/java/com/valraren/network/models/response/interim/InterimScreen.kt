/*
 * Root content of an interim screen: an optional id and header, the ordered sections, and optional
 * hotel contact details from the booking models.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.InterimHotelContactDetails

/**
 * sections is the only non-null field without a default, so parsing must supply it.
 */
data class InterimScreen(
    @JsonProperty("id")
    val id: String? = null,
    @JsonProperty("header")
    val header: InterimHeader? = null,
    @JsonProperty("sections")
    val sections: List<InterimSection>,
    @JsonProperty("hotelContactDetails")
    val hotelContactDetails: InterimHotelContactDetails? = null
)
