/*
 * Describes one insurance product on a booking: its name and type, who and how many are insured,
 * the amount and cover, its dates and images. Only productName must be present; the other fields
 * may be left out.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.image.ImageResponse

import java.util.Date

/**
 * noOfHousehold, insuredCount and segmentSequence default to 0, so an instance built without them
 * reports 0 rather than null. Amounts and coverage are kept as text, not numbers. personDetails
 * lists each insured person with their own covers.
 */
data class Insurance(
    @JsonProperty("productType")
    val productType: String? = null,
    @JsonProperty("productSubType")
    val productSubType: String? = null,
    @JsonProperty("productName")
    val productName: String,
    @JsonProperty("title")
    val title: String? = null,
    @JsonProperty("noOfHousehold")
    val noOfHousehold: Int = 0,
    @JsonProperty("insuredAmount")
    val insuredAmount: String? = null,
    @JsonProperty("coverage")
    val coverage: String? = null,
    @JsonProperty("insuredCount")
    val insuredCount: Int = 0,
    @JsonProperty("personDetails")
    val personDetails: List<InsurancePassenger>? = null,
    @JsonProperty("bookingDate")
    val bookingDate: Date? = null,
    @JsonProperty("departureDate")
    val departureDate: Date? = null,
    @JsonProperty("serviceId")
    val serviceId: String? = null,
    @JsonProperty("startDate")
    val startDate: Date? = null,
    @JsonProperty("endDate")
    val endDate: Date? = null,
    @JsonProperty("segmentSequence")
    val segmentSequence: Int = 0,
    @JsonProperty("images")
    val images: List<ImageResponse>? = null,
    @JsonProperty("validity")
    val validity: String? = null,
)
