/*
 * Holds review prompt settings bound to the JSON keys named in each annotation; every field is
 * nullable, so callers must check each.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class Review(
    @JsonProperty("enabled")
    var enabled: Boolean?,
    @JsonProperty("maxByYear")
    var maxByYear: Int?,
    @JsonProperty("minSessions")
    var minSessions: Int?,
    @JsonProperty("prompt")
    var prompt: Prompt?,
    @JsonProperty("requiresLogin")
    var requiresLogin: Boolean?
)
