package com.valraren.network.models.response.customeraccount

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A passenger's name on a customer-account booking.
 */
data class PaxDetailsResponse(
    @JsonProperty("firstName") val firstName: String? = null,
    @JsonProperty("lastName") val lastName: String? = null
)
