/*
 * Root of the preferences JSON: a required Header, plus a replaceable sections list that starts
 * empty.
 */
package com.valraren.network.models.response.preferences

import com.fasterxml.jackson.annotation.JsonProperty

data class PreferencesResponse(
    @JsonProperty("header") val header: Header,
    @JsonProperty("sections") var sections : List<Section> = emptyList(),
)
