package com.valraren.network.models.response.customeraccount

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Identifies a booked excursion: its id, order UUID and item UUIDs.
 */
data class ExcursionIdentifierResponse(
    @JsonProperty("itemsUuid") val itemsUuid: List<String> = emptyList(),
    @JsonProperty("excursionId") val excursionId: String = "",
    @JsonProperty("orderUuid") val orderUuid: String = ""
)
