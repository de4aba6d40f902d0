/*
 * Jackson-mapped settings for how a block of text collapses.
 */
package com.valraren.network.models.response.common.text

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * type falls back to COLLAPSED when absent; both truncation numbers stay null unless the response
 * supplies them.
 */
data class Collapsible(
    @JsonProperty(value = "type") val type: String = "COLLAPSED",
    @JsonProperty(value ="truncateWhen") val truncateWhen: Int? = null,
    @JsonProperty(value = "truncateTo") val truncateTo: Int? = null
)
