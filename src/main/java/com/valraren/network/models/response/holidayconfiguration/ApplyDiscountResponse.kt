/*
 * Pairs an optional configuration package with an optional summary-and-booking block. Both default
 * to null, so either one may be missing.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

data class ApplyDiscountResponse(

    @JsonProperty("configPackage")
    val configPackage: ConfigurationPackageResponse? = null,

    @JsonProperty("summaryAndBooking")
    val summaryAndBooking: SummaryAndBookingResponse? = null

)
