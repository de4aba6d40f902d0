/*
 * Pairs an optional list of included items with required generic content.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContent

/**
 * This is a plain class, not a data class, so it has no generated equality or copy.
 */
class WhatsIncluded(
    @JsonProperty("included")
    val included: List<Included>?,
    @JsonProperty("content")
    val content: GenericContent,
)
