/*
 * Holds one ancillary entry mapped by Jackson, with every field nullable and the sections JSON key
 * filling ancillarySections.
 */
package com.valraren.network.models.response.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty

data class Ancillary(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("productType")
    val productType: String?,
    @JsonProperty("subTitle")
    val subTitle: String?,
    @JsonProperty("sections")
    val ancillarySections: List<AncillarySection>?,
)
