/*
 * State of an ancillary, read into AncillaryDetails, with optional text and a key.
 */
package com.valraren.network.models.response.booking.garda.cyrovia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The stateFlag key maps to isAncillaryEnabled, which defaults to false, while the string fields
 * default to null.
 */
data class AncillaryState(
    @JsonProperty("title")
    val title: String? = null,
    @JsonProperty("subTitle")
    val subTitle: String? = null,
    @JsonProperty("stateFlag")
    val isAncillaryEnabled: Boolean = false,
    @JsonProperty("key")
    val key: String? = null,
)
