/*
 * Jackson-bound flag read from the "enable" key; null when the key is absent.
 */
package com.valraren.network.models.response.holidayconfiguration.flight.options

import com.fasterxml.jackson.annotation.JsonProperty

data class Cta(
    @JsonProperty("enable")
    val enable: Boolean? = null
)
