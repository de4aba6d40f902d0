/*
 * Jackson model of an excursion details response, combining media, text content, segment groups,
 * availability strings and price details. Most properties default to empty values or null, so a
 * missing JSON key still leaves a usable object. Only priceDetails has no default and is marked
 * required.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContent
import com.valraren.network.models.response.common.currency.PriceDetails

/**
 * The segments property reads the segmentGroups key. Every property except shareUrl is var and can
 * be reassigned after parsing.
 */
data class ExcursionDetailsResponse(
    @JsonProperty("id") var id: String = "",
    @JsonProperty("checkAvailabilityDeepLink") var checkAvailabilityDeepLink: String = "",
    @JsonProperty("mediaGroup") var mediaGroup: MediaGroup = MediaGroup(),
    @JsonProperty("title") var title: String = "",
    @JsonProperty("description") var description: GenericContent = GenericContent(),
    @JsonProperty("segmentGroups") var segments: List<SegmentGroup>? = listOf(),
    @JsonProperty(required = true, value = "priceDetails") var priceDetails: PriceDetails,
    @JsonProperty("availability") var availability: List<String> = listOf(),
    @JsonProperty(value = "whatsIncluded") var whatsIncluded: WhatsIncluded? = null,
    @JsonProperty(value = "exclusiveToTUI") var exclusiveToTUI: GenericContent? = null,
    @JsonProperty(value = "pricePromise") var pricePromise: GenericContent? = null,
    @JsonProperty(value = "furtherInfo") var furtherInfo: GenericContent? = null,
    @JsonProperty(value = "howETicketsWork") var howETicketsWork: GenericContent? = null,
    @JsonProperty(value = "whyTui") var whyTui: GenericContent? = null,
    @JsonProperty(value = "shareUrl") val shareUrl: String? = null
)
