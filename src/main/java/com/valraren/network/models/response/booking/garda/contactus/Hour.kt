/*
 * Jackson model for one entry in an opening-hours list.
 */
package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields default to null, so either may be left unset.
 */
data class Hour(
    @JsonProperty("dayOfWeek")
    val dayOfWeek: String?=null,
    @JsonProperty("timings")
    val timings: String?=null,

)
