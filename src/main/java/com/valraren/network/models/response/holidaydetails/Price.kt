/*
 * Carries the price block of a holiday details response; per-person and total amounts share the
 * PerPerson type.
 */
package com.valraren.network.models.response.holidaydetails

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.result.PerPerson

/**
 * Every field is nullable and defaults to null.
 */
data class Price(
    @JsonProperty("perPerson") val perPerson: PerPerson? = null,
    @JsonProperty("total") val total: PerPerson? = null,
    @JsonProperty("priceDisclaimer") val priceDisclaimer: String? = null
)
