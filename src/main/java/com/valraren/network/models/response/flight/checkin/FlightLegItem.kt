/*
 * One leg item in which text, icon and cta are each optional, so any of them may be null when the
 * JSON omits it.
 */
package com.valraren.network.models.response.flight.checkin

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.Cta

data class FlightLegItem(
    @JsonProperty("text")
    val text: String?,
    @JsonProperty("icon")
    val icon: String?,
    @JsonProperty("cta")
    val cta: Cta?,
)
