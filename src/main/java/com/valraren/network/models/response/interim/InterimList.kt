/*
 * A list block for a section: an optional style name and optional text entries.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

data class InterimList(
    @JsonProperty("style")
    val style: String? = null,
    @JsonProperty("entries")
    val entries: List<String>? = null
)
