/*
 * A flight home card layout whose required params, read from the JSON key "params", are narrowed
 * to the flight-specific type.
 */
package com.valraren.network.models.response.homecards

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.Layout

data class FlightHomeCardLayout(
    @JsonProperty("params")
    override val params: FlightHomeCardParams
): Layout()
