/*
 * Top-level Jackson response for flight options. It holds an optional session id, the currency,
 * the passenger assignments and a list of Date entries, each carrying its own page of options.
 */
package com.valraren.network.models.response.holidayconfiguration.flight.options

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.AssignedPax
import com.valraren.network.models.response.common.currency.Currency

data class FlightOptionsResponse(
    @JsonProperty("holidayConfigSessionId", required = false)
    val holidayConfigSessionId: String? = null,
    @JsonProperty("currency", required = true)
    val currency: Currency,
    @JsonProperty("pax", required = true)
    val pax: List<AssignedPax>,
    @JsonProperty("dates", required = true)
    val dates: List<Date>
)
