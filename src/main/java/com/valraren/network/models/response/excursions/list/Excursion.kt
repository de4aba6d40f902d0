/*
 * Holds one excursion entry of a list response, with each property read from the JSON key named in
 * its @JsonProperty.
 */
package com.valraren.network.models.response.excursions.list

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.currency.PriceDetails
import com.valraren.network.models.response.common.image.ImageResponse

/**
 * Only title is nullable, and no property has a default value.
 */
data class Excursion(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("image")
    val image: ImageResponse,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("priceDetails")
    val priceDetails: PriceDetails,
    @JsonProperty("availability")
    val availability: List<String>,
    @JsonProperty("transferIncluded")
    val transferIncluded: Boolean
)
