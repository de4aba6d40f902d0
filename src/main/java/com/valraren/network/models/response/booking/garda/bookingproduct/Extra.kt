/*
 * Describes one extra service in a booking product as Jackson reads it, keeping its naming,
 * timing, passenger, information, image and action data in one flat record.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.garda.bookingproduct.extras.ExtraInfoSection
import com.valraren.network.models.response.common.cta.CallToActionInterface
import com.valraren.network.models.response.common.image.ImageResponse
import java.util.Date

/**
 * Every property except segmentSequence defaults to null, so a key absent from the JSON leaves it
 * null, while a missing segmentSequence becomes 0. The JSON key infoSection fills infoSectionList,
 * and travelDocuments fills the single travelDocument. NON_EMPTY on travelDocument means a null
 * travelDocument is left out when this object is written back as JSON.
 */
data class Extra(
    @JsonProperty("productType")
    val productType: String? = null,
    @JsonProperty("productSubType")
    val productSubType: String? = null,
    @JsonProperty("productName")
    val productName: String? = null,
    @JsonProperty("serviceId")
    val serviceId: String? = null,
    @JsonProperty("title")
    val title: String? = null,
    @JsonProperty("subTitle")
    val subTitle: String? = null,
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty("status")
    val status: String? = null,
    @JsonProperty("startDate")
    val startDate: Date? = null,
    @JsonProperty("endDate")
    val endDate: Date? = null,
    @JsonProperty("passengers")
    val passengers: List<Passenger>? = null,
    @JsonProperty("infoList")
    val infoList: List<InfoListItem>? = null,
    @JsonProperty("infoSection")
    val infoSectionList: List<ExtraInfoSection>? = null,
    @JsonProperty("segmentSequence")
    val segmentSequence: Int = 0,
    @JsonProperty("images")
    val images: List<ImageResponse>? = null,
    @JsonProperty("location")
    val location: String? = null,
    @JsonProperty("ctas")
    val ctas: List<CallToActionInterface>? = null,
    @JsonProperty("travelDocuments")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    val travelDocument: TravelDocument? = null
)
