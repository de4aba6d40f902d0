/*
 * Jackson-mapped detail of one destination, with the same fields as BookingDestinationResponse
 * except regions, plus an optional brochure. DestinationRegionResponse uses it for both its region
 * details and its resorts.
 */
package com.valraren.network.models.response.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.common.text.TextContentResponse

/**
 * destinationType is non-null, and none of the fields before brochure has a default, so code
 * building this directly must pass every argument except brochure.
 */
data class DestinationDetailResponse (
    @JsonProperty("destinationInfo") var destinationInfo: List<DestinationInfoResponse>?,
    @JsonProperty("destinationType") var destinationType: String,
    @JsonProperty("destinationMap") var destinationMap: Coordinate?,
    @JsonProperty("carousel") var carousel: CarouselResponse?,
    @JsonProperty("infoSections") var infoSections: List<TextContentResponse>?,
    @JsonProperty("brochure") var brochure: BrochureResponse? = null,
)
