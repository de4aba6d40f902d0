/*
 * Jackson-mapped region grouping that holds region name and id entries, detail entries, and
 * resorts described with the same detail model.
 */
package com.valraren.network.models.response.booking.destination

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Declared open rather than as a data class, so it gets no generated equals, hashCode, toString or
 * copy. All three lists default to null.
 */
open class DestinationRegionResponse(
    @JsonProperty("regionInfo") var regionInfo: List<DestinationInfoResponse>? = null,
    @JsonProperty("regionDetails") var regionDetails: List<DestinationDetailResponse>? = null,
    @JsonProperty("resorts") var resorts: List<DestinationDetailResponse>? = null
)
