/*
 * Jackson-mapped booking details: a date range, an image type, title lines, a passenger list and a
 * web deep link.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.customeraccount.PaxDetailsResponse
import java.util.Date

/**
 * Both dates are read and written as yyyy-MM-dd strings, and endDate is the only nullable property
 * here.
 */
data class GenericBookingDetails(
    @JsonFormat(
        pattern = "yyyy-MM-dd",
        shape = JsonFormat.Shape.STRING,
    )
    @JsonProperty("startDate") val startDate: Date,
    @JsonFormat(
        pattern = "yyyy-MM-dd",
        shape = JsonFormat.Shape.STRING,
    )
    @JsonProperty("endDate") val endDate: Date?,
    @JsonProperty("imageType") val imageType: String,
    @JsonProperty("title") val title: List<String>,
    @JsonProperty("pax") val pax: List<PaxDetailsResponse>,
    @JsonProperty("webDeepLinkUrl") val webDeepLinkUrl: String,
)
