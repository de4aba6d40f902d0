/*
 * Holds the decoded list of booking summaries and an optional error; either field stays null when
 * it is absent.
 */
package com.valraren.network.models.response.booking.summary

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.error.NetworkErrorModel

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BookingSummariesResponse(
    @JsonProperty("bookingSummaries")
    val bookingSummaries: List<BookingSummary>? = null,
    @JsonProperty("error")
    val error: NetworkErrorModel? = null
)
