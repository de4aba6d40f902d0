/*
 * Top-level JSON response for a destination's details. Only basicInfo is marked required, and it
 * holds a list of DestinationBasicInfo blocks. Website, address and the nested recommendations,
 * interests, location and excursion carousel objects are all nullable.
 */
package com.valraren.network.models.response.destinations.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.destinations.common.DestinationExcursionCarousel
import com.valraren.network.models.response.destinations.common.DestinationRecommendations

/**
 * Callers must null-check every field except basicInfo, and basicInfo may still be an empty list.
 */
data class DestinationDetailsResponse(

    @param:JsonProperty("basicInfo", required = true)
    val basicInfo: List<DestinationBasicInfo>,

    @param:JsonProperty("website")
    val website: String?,

    @param:JsonProperty("recommendations")
    val recommendations: DestinationRecommendations?,

    @param:JsonProperty("interests")
    val interests: DestinationInterests?,

    @param:JsonProperty("address")
    val address: String?,

    @param:JsonProperty("location")
    val location: DestinationLocation?,

    @param:JsonProperty("excursionCarousel")
    val excursionCarousel: DestinationExcursionCarousel?

)
