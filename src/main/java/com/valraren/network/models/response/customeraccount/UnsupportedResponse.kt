package com.valraren.network.models.response.customeraccount

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

/**
 * Why a booking cannot be shown in the app (code 620: cancelled), with an optional call to action.
 */
data class UnsupportedResponse(
    @JsonProperty("code") val code: Int = 0,
    @JsonProperty("message") val message: String? = null,
    @JsonProperty("cta") val cta: CallToAction? = null
)
