/*
 * Maps one titled section of a holiday configuration response, identified by key, with optional
 * nested subsections.
 */
package com.valraren.network.models.response.holidayconfiguration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When the keys are absent, priority is null rather than zero and subsections is null rather than
 * an empty list.
 */
data class Section(
    @JsonProperty("description")
    val description: String? = null,

    @JsonProperty(required = true, value = "key")
    val key: String,

    @JsonProperty(required = true, value = "title")
    val title: String,

    @JsonProperty("priority")
    val priority: Int? = null,

    @JsonProperty("subsections")
    val subsections: List<Subsection>? = null,
)
