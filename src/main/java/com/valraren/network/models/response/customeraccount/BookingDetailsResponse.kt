package com.valraren.network.models.response.customeraccount

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The details of a customer-account booking: dates, the account's role, image, title lines,
 * destination, passengers and, for an excursion booking, its identifier.
 */
data class BookingDetailsResponse(
    @JsonProperty("startDate") val startDate: Date = Date(0),
    @JsonProperty("endDate") val endDate: Date? = null,
    @JsonProperty("ownershipRole") val ownershipRole: String? = null,
    @JsonProperty("image") val image: String? = null,
    @JsonProperty("title") val title: List<String> = emptyList(),
    @JsonProperty("destination") val destination: String? = null,
    @JsonProperty("pax") val pax: List<PaxDetailsResponse>? = null,
    @JsonProperty("excursionIdentifier") val excursionIdentifier: ExcursionIdentifierResponse? = null
)
