/*
 * Models one titled section read from JSON, identified by key, which may nest Subsection entries.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An absent priority stays null rather than zero, and missing subsections stay null rather than an
 * empty list.
 */
data class Section(
    @JsonProperty(value = "description")
    val description: String? = null,

    @JsonProperty(value = "key", required = true)
    val key: String,

    @JsonProperty(value = "title", required = true)
    val title: String,

    @JsonProperty(value = "priority")
    val priority: Int? = null,

    @JsonProperty(value = "subsections")
    val subsections: List<Subsection>? = null
)
