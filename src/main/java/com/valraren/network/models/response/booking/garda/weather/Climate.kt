/*
 * Climate wrapper listing per-month averages.
 */
package com.valraren.network.models.response.booking.garda.weather

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key is the singular month even though it holds a list.
 */
data class Climate(
    @JsonProperty("month") val months: List<MonthClimate>?,
)
