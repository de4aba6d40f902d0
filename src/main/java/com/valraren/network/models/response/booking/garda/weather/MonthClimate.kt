/*
 * Climate averages for one month, nested inside Climate.
 */
package com.valraren.network.models.response.booking.garda.weather

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is non-null; temperature holds the month's average range as a nested object.
 */
data class MonthClimate(
    @JsonProperty("code") val code: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("rainFreeDays") val rainFreeDays: Int,
    @JsonProperty("temperature") val temperature: Temperature,
)
