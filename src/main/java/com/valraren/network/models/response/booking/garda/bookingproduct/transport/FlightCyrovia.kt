/*
 * Jackson model of a flight entry with a required url plus optional type, status, applicable time
 * and call-to-action sections.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.ApplicableTime
import com.valraren.network.models.response.common.cta.CallToActionInterface

/**
 * url is the only non-nullable property; every other field is nullable.
 */
data class FlightCyrovia(
    @JsonProperty("type")
    val type: String?,
    @JsonProperty("status")
    val status: String?,
    @JsonProperty("url")
    val url: String,
    @JsonProperty("applicableTime")
    val applicableTime: ApplicableTime?,
    @JsonProperty("ctaSections")
    val ctaSections: List<CallToActionInterface>?
)
