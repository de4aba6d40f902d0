/*
 * Jackson-mapped model for a booking destination payload, holding lists of destination entries and
 * regions, a type string, a map coordinate, a carousel and text info sections.
 */
package com.valraren.network.models.response.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.common.text.TextContentResponse

/**
 * Several property names differ from their JSON keys (destinationInfos, destinationRegions, map),
 * and every field defaults to null, so a key missing from the JSON leaves its property null.
 */
data class BookingDestinationResponse (
    @JsonProperty("destinationInfo") var destinationInfos: List<DestinationInfoResponse>? = null,
    @JsonProperty("regions") var destinationRegions: List<DestinationRegionResponse>? = null,
    @JsonProperty("destinationType") var destinationType: String? = null,
    @JsonProperty("destinationMap") var map: Coordinate? = null,
    @JsonProperty("carousel") var carousel: CarouselResponse? = null,
    @JsonProperty("infoSections") var infoSections: List<TextContentResponse>? = null,
)
