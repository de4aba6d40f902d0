/*
 * Binds the details of an unsupported booking: a required integer code, plus an optional message
 * and call to action that both default to null.
 */
package com.valraren.network.models.response.booking.summary

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

data class Unsupported(
    @JsonProperty("code")
    val code: Int,
    @JsonProperty("message")
    val message: String? = null,
    @JsonProperty("cta")
    val cta: CallToAction? = null,
)
