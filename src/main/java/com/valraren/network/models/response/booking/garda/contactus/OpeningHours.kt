/*
 * Jackson model for a titled list of daily opening times.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each Hour entry holds a day and its timings string.
 */
data class OpeningHours(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("hours")
    val hours: List<Hour>

)
