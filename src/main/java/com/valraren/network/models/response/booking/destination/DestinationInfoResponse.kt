/*
 * Jackson-mapped name and id pair for a destination or region entry, and both values may be null.
 */
package com.valraren.network.models.response.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty

data class DestinationInfoResponse (
    @JsonProperty("name") var name: String?,
    @JsonProperty("id") var id: String?
)
