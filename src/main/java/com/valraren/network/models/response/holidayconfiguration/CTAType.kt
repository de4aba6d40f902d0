/*
 * Wraps a single enable flag that is nullable but defaults to false.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

data class CTAType(

    @JsonProperty("enable")
    val enable: Boolean? = false
)
