/*
 * Models a hotel check-in entry with one call-to-action.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.ApplicableTime
import com.valraren.network.models.response.common.cta.CallToActionInterface

/**
 * Only cta is public; the private three still come in through the constructor and count in equals
 * and hashCode.
 */
data class HotelCheckInEntity(
    @JsonProperty("productType")
    private val productType: String,
    @JsonProperty("productSubType")
    private val productSubType: String,
    @JsonProperty("applicableTime")
    private val applicableTime: ApplicableTime,
    @JsonProperty("cta")
    val cta: CallToActionInterface
)
