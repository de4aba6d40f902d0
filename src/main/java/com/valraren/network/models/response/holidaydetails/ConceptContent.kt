/*
 * Text content of a concept: a brand name, a background colour string and text entries.
 */
package com.valraren.network.models.response.holidaydetails

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three properties default to empty values.
 */
data class ConceptContent(
    @JsonProperty("brandName")     val brandName: String = "",
    @JsonProperty("backgroundColor")     val backgroundColor: String = "",
    @JsonProperty("texts")    val texts: List<String> = emptyList()
)
