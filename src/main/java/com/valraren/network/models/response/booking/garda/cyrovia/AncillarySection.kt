/*
 * One section of an Ancillary, holding product type and subtype, display text, a nested
 * AncillaryDetails and service identifiers, with every field nullable.
 */
package com.valraren.network.models.response.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The thumbnail JSON key fills imageUrl, so renaming the property leaves the JSON mapping
 * unchanged.
 */
@Suppress("ConstructorParameterNaming")
data class AncillarySection(
    @JsonProperty("productType")
    val productType: String?,
    @JsonProperty("productSubType")
    val productSubType: String?,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("subTitle")
    val subTitle: String?,
    @JsonProperty("thumbnail")
    val imageUrl: String?,
    @JsonProperty("ancillaryDetails")
    val ancillaryDetails: AncillaryDetails?,
    @JsonProperty("serviceId")
    val serviceId: String?,
    @JsonProperty("productName")
    val productName: String?,
)
